/*
 * Sets up the landscape list of stream URLs. Four header buttons are routed to
 * SettingsClickListener by index, and an add button opens AddSingleURLActivity. The URLs are
 * loaded by an AsyncLoadTask, and a separate runnable runs one second after onCreate.
 * updateEmptyState switches between the list and the empty text based on items.
 */
package lantevik.streambox.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.base.BaseActivity;
import app.callbacks.ActivityRunnable;
import app.callbacks.AsyncLoadTask;
import app.callbacks.SettingsClickListener;
import app.helper.Checks;
import lantevik.streambox.utils.helper.DatabaseHelper;
import latvtuya.appcom.R;
import model.StreamUrl;

// Home of the single-stream login: the stream URLs the user added, each played on a click.
public class SingleStreamActivity extends BaseActivity {

    /**
     * urlList is the same list object as items, so changes through either name show in both.
     */
    public final ArrayList<StreamUrl> items = new ArrayList<>(), urlList = items;
    public DatabaseHelper dbHelper;
    public RecyclerView recyclerView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_single_stream;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);
        findViewById(R.id.theme_bg).setBackgroundResource(Checks.getThemeBackground(this));
        dbHelper = new DatabaseHelper(this);
        recyclerView = findViewById(R.id.rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The array order sets the listener index: 0 settings, 1 notifications, 2 downloads, 3
        // logout.
        int[] buttons = {R.id.iv_settings, R.id.iv_notifications, R.id.iv_file_download, R.id.iv_logout};
        for (int i = 0; i < buttons.length; i++) {
            findViewById(buttons[i]).setOnClickListener(new SettingsClickListener(this, i));
        }
        findViewById(R.id.ll_btn_add).setOnClickListener(view -> startActivity(new Intent(this, AddSingleURLActivity.class)));
        // The load task and the delayed runnable start independently; the one-second delay is not
        // tied to the task finishing.
        new AsyncLoadTask(this, 9).execute();
        new Handler(Looper.getMainLooper()).postDelayed(new ActivityRunnable(this, 17), 1000);
    }

    /**
     * Call after items changes; it hides the list and shows the empty text exactly when items is
     * empty.
     */
    public void updateEmptyState() {
        recyclerView.setVisibility(items.isEmpty() ? View.GONE : View.VISIBLE);
        findViewById(R.id.tv_empty).setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
