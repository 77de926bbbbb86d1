/*
 * Shows one of four start-up notices, chosen by the "from" extra, and turns its button into a
 * single step. The click goes through EventDispatcher, and handleAction opens the store page,
 * developer settings or VPN settings, then finishes. The position of "from" in the fixed list
 * picks the title, message and button text from three string arrays, so those arrays must keep the
 * same order as the list.
 */
package lantevik.streambox.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Arrays;

import app.base.BaseActivity;
import app.callbacks.InsetsPaddingListener;
import app.helper.Checks;
import app.listeners.EventDispatcher;
import androidx.core.view.ViewCompat;
import latvtuya.appcom.R;

// A start-up gate the launcher opens ("from": upgrade, maintenance, developer, vpn): its message and
// one action (open the store or the settings to fix it), after which the app closes.
public class DialogActivity extends BaseActivity {

    public static final int defaultValue = 0;
    public String from;

    @Override
    public int getLayoutId() {
        return R.layout.activity_dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.theme_bg), new InsetsPaddingListener(10));
        findViewById(R.id.theme_bg).setBackgroundResource(Checks.getThemeBackground(this));
        // String.valueOf turns a missing extra into "null", so the comparisons below never see a
        // null.
        from = String.valueOf(getIntent().getStringExtra("from"));
        // An unknown or missing "from" gives -1, which is clamped to 0 and shows the upgrade
        // texts; "vpn" gives 3.
        int i = Math.max(0, Arrays.asList("upgrade", "maintenance", "developer", "vpn").indexOf(from));
        ((TextView) findViewById(R.id.tv_dialog_title)).setText(getResources().getStringArray(R.array.dialog_titles)[i]);
        ((TextView) findViewById(R.id.tv_dialog_msg)).setText(getResources().getStringArray(R.array.dialog_messages)[i]);
        TextView action = findViewById(R.id.tv_dialog_action);
        action.setText(getResources().getStringArray(R.array.dialog_actions)[i]);
        action.setOnClickListener(view -> new EventDispatcher(this, 13).performAction());
    }

    public void handleAction() {
        // "maintenance" and any other value map to null, so the button only closes the screen; an
        // unknown "from" shows the upgrade text but opens no store page.
        String action = "upgrade".equals(from) ? Intent.ACTION_VIEW : "developer".equals(from)
                ? Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS : "vpn".equals(from) ? Settings.ACTION_VPN_SETTINGS : null;
        if (action != null) {
            try {
                // Only the upgrade case carries a data URI, the store page for this app's own
                // package name.
                startActivity(new Intent(action, "upgrade".equals(from) ? Uri.parse("market://details?id=" + getPackageName()) : null));
            } catch (ActivityNotFoundException e) {
                Toast.makeText(this, getString(R.string.err_no_app_found), Toast.LENGTH_SHORT).show();
            }
        }
        // Runs whether or not anything was opened, so the screen closes in every case.
        finish();
    }
}
