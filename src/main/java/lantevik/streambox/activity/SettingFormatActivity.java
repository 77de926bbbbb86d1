/*
 * Lets the user pick one of three live formats, stored under the live_format key as 0, 1 or 2.
 * onCreate reads the stored value into liveFormat, checks the matching radio button, and wires
 * each button's click to overwrite liveFormat. Those clicks write nothing to preferences. The save
 * button is handed to a ClickDispatcher together with this activity and the preference store.
 */
package lantevik.streambox.activity;

import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioGroup;

import androidx.activity.EdgeToEdge;
import androidx.core.view.ViewCompat;
import androidx.nemosofts.utils.DeviceUtils;

import app.callbacks.InsetsListener;
import app.ui.ClickDispatcher;

import display.ActivityUtils;

import latvtuya.appcom.R;

import app.prefs.PreferenceStore;

import app.helper.Checks;

import app.base.BaseActivity;

public class SettingFormatActivity extends BaseActivity {

    /**
     * Pending choice: 0, 1 and 2 correspond to rd_1, rd_2 and rd_3.
     */
    public int liveFormat = 0;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_setting_format;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);

        View rootView = findViewById(R.id.theme_bg);
        ViewCompat.setOnApplyWindowInsetsListener(rootView, new InsetsListener(12));

        ActivityUtils.prepareWindow(this);
        ActivityUtils.prepareScreen(this);

        findViewById(R.id.theme_bg).setBackgroundResource(Checks.getBackgroundResource(this));

        findViewById(R.id.iv_back_page).setOnClickListener(view ->  onBackPressed());
        if (DeviceUtils.isTvBox(this)){
            findViewById(R.id.iv_back_page).setVisibility(View.GONE);
        }

        PreferenceStore settingsPrefs = new PreferenceStore(this, 2);
        RadioGroup radioGroup = findViewById(R.id.rg);
        liveFormat = ((SharedPreferences) settingsPrefs.prefs).getInt("live_format", 0);
        // A stored value other than 1 or 2 checks rd_1, but liveFormat keeps the stored value; a
        // stored 7 stays 7 until a button is clicked.
        if (liveFormat == 1) {
            radioGroup.check(R.id.rd_2);
        } else if (liveFormat == 2) {
            radioGroup.check(R.id.rd_3);
        } else {
            radioGroup.check(R.id.rd_1);
        }

        // Click listeners, not a check-change listener, update the field, so it changes only
        // through a click on one of the buttons.
        findViewById(R.id.rd_1).setOnClickListener(view ->  liveFormat = 0);

        findViewById(R.id.rd_2).setOnClickListener(view ->  liveFormat = 1);

        findViewById(R.id.rd_3).setOnClickListener(view ->  liveFormat = 2);

        findViewById(R.id.ll_btn_save).setOnClickListener(new ClickDispatcher(2, this, settingsPrefs));
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // Back on key-down closes the screen directly, and home goes through Checks.openHome;
        // other events fall through to the base handling.
        if (keyEvent.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK){
            finish();
            return true;
        }
        if (keyEvent.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_HOME){
            Checks.openHome(this);
            return true;
        }
        return super.onKeyDown(keyCode, keyEvent);
    }
}
