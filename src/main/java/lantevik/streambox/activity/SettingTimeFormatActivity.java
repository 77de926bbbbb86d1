/*
 * Lets the user choose between 12-hour and 24-hour time display. onCreate takes the current
 * setting from PreferenceStore.is24HourFormat and checks rd_2 for 24-hour or rd_1 for 12-hour.
 * Clicks on the buttons update the is24HourFormat field. The save button gets a ClickDispatcher
 * with this activity and the preference store.
 */
package lantevik.streambox.activity;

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

public class SettingTimeFormatActivity extends BaseActivity {
	/**
	 * Pending choice; the initial true is replaced in onCreate by the stored setting.
	 */
	public boolean is24HourFormat = true;
	@Override
	public final int getLayoutId() {
		return R.layout.activity_setting_time_format;
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		super.onCreate(savedInstanceState);
		EdgeToEdge.enable(this);

		View rootView = findViewById(R.id.theme_bg);
		ViewCompat.setOnApplyWindowInsetsListener(rootView, new InsetsListener(16));

		ActivityUtils.prepareWindow(this);
		ActivityUtils.prepareScreen(this);

		findViewById(R.id.theme_bg).setBackgroundResource(Checks.getBackgroundResource(this));
		findViewById(R.id.iv_back_page).setOnClickListener(view ->  onBackPressed());
		if (DeviceUtils.isTvBox(this)){
			findViewById(R.id.iv_back_page).setVisibility(View.GONE);
		}

		PreferenceStore settingsPrefs = new PreferenceStore(this, 2);

		RadioGroup radioGroup = findViewById(R.id.rg);
		is24HourFormat = settingsPrefs.is24HourFormat();
		// The mapping is the reverse of the player screen: here rd_2 is the true case.
		if (is24HourFormat) {
			radioGroup.check(R.id.rd_2);
		} else {
			radioGroup.check(R.id.rd_1);
		}
		findViewById(R.id.rd_1).setOnClickListener(view->is24HourFormat =false);
		findViewById(R.id.rd_2).setOnClickListener(view-> is24HourFormat =true);
		findViewById(R.id.ll_btn_save).setOnClickListener(new ClickDispatcher(5, this, settingsPrefs));
	}

	@Override
	public final boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
		// Back on key-down finishes without going through the save button, and home opens via
		// Checks.openHome.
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
