/*
 * Checks a name and an http or https URL, then inserts a single_stream row tied to the current
 * user id. After a half-second delay it hands the outcome to AddSingleUrlRunnable, as 1 for
 * inserted or 0 for failed. While it waits, the add icon is swapped for a progress bar. storage is
 * set in onCreate and supplies the user id for each insert.
 */
package lantevik.streambox.activity;

import android.content.ContentValues;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.EditText;

import app.base.BaseActivity;
import app.callbacks.AddSingleUrlRunnable;
import app.callbacks.InsetsPaddingListener;
import app.helper.Checks;
import app.prefs.PreferenceStore;
import app.utils.CryptoUtils;
import androidx.core.view.ViewCompat;
import lantevik.streambox.utils.helper.DatabaseHelper;
import latvtuya.appcom.R;

// Adds a stream by name and URL to the single-stream list, then opens that list.
public class AddSingleURLActivity extends BaseActivity {

    public static final int defaultValue = 0;
    public PreferenceStore storage;

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_single_url;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.theme_bg), new InsetsPaddingListener(2));
        findViewById(R.id.theme_bg).setBackgroundResource(Checks.getThemeBackground(this));
        storage = new PreferenceStore(this, 2);
        EditText nameInput = findViewById(R.id.et_name);
        EditText urlInput = findViewById(R.id.et_url);
        findViewById(R.id.ll_btn_add).setOnClickListener(view -> {
            String name = nameInput.getText().toString().trim(), url = urlInput.getText().toString().trim();
            EditText wrong = TextUtils.isEmpty(name) ? nameInput : URLUtil.isNetworkUrl(url) ? null : urlInput;
            if (wrong != null) {
                wrong.setError(CryptoUtils.formatError(getString(wrong == nameInput ? R.string.err_cannot_empty : R.string.signin_url_invalid)));
                wrong.requestFocus();
                return;
            }
            findViewById(R.id.iv_add).setVisibility(View.GONE);
            findViewById(R.id.pb_add).setVisibility(View.VISIBLE);
            ContentValues values = new ContentValues();
            values.put("name", name);
            values.put("url", url);
            values.put("user_id", storage.getUserId());
            // SQLiteDatabase.insert returns -1 on failure instead of throwing, and that value maps
            // to 0 here.
            boolean added = new DatabaseHelper(this).database.insert("single_stream", null, values) != -1;
            // The insert has already run synchronously on the main thread; the delay only keeps
            // the progress bar on screen briefly.
            new Handler(Looper.getMainLooper()).postDelayed(new AddSingleUrlRunnable(this, added ? 1 : 0), 500);
        });
    }
}
