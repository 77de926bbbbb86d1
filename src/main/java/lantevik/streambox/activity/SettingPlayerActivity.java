/*
 * Lets the user switch hardware decoding on or off. onCreate reads the hardware_decoding
 * preference, defaulting to true, and checks rd_1 for on or rd_2 for off. Each button's click
 * updates the hardwareDecoding field. The save button gets a ClickDispatcher with this activity
 * and the preference store, and back and home keys are handled as on the other setting screens.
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

public class SettingPlayerActivity extends BaseActivity {
	/**
	 * Pending choice, replaced in onCreate by the stored value and changed afterwards only by
	 * clicks on the two buttons.
	 */
	public boolean hardwareDecoding = true;
	@Override
	public final int getLayoutId() {
		return R.layout.activity_setting_player;
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		super.onCreate(savedInstanceState);
		EdgeToEdge.enable(this);

		View rootView = findViewById(R.id.theme_bg);
		ViewCompat.setOnApplyWindowInsetsListener(rootView, new InsetsListener(15));

		ActivityUtils.prepareWindow(this);
		ActivityUtils.prepareScreen(this);

		findViewById(R.id.theme_bg).setBackgroundResource(Checks.getBackgroundResource(this));
		findViewById(R.id.iv_back_page).setOnClickListener(view ->  onBackPressed());
		if (DeviceUtils.isTvBox(this)){
			findViewById(R.id.iv_back_page).setVisibility(View.GONE);
		}

		PreferenceStore settingsPrefs = new PreferenceStore(this, 2);

		RadioGroup radioGroup = findViewById(R.id.rg);
		hardwareDecoding = ((SharedPreferences) settingsPrefs.prefs).getBoolean("hardware_decoding", true);
		if (hardwareDecoding) {
			radioGroup.check(R.id.rd_1);
		} else {
			radioGroup.check(R.id.rd_2);
		}
		// rd_1 means enabled and rd_2 disabled, matching the check made above.
		findViewById(R.id.rd_1).setOnClickListener(view ->	hardwareDecoding = true);
		findViewById(R.id.rd_2).setOnClickListener(view ->	hardwareDecoding = false);
		findViewById(R.id.ll_btn_save).setOnClickListener(new ClickDispatcher(4, this, settingsPrefs));
	}

	@Override
	public final boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
		// Back on key-down finishes the screen directly, and home opens via Checks.openHome; other
		// events go to the base handling.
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
