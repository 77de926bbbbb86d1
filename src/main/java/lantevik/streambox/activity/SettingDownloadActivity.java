/*
 * Lets the user choose whether downloads may use Wi-Fi and mobile data. The two check boxes start
 * from the stored preferences: Wi-Fi allowed and mobile blocked when nothing is stored. Pressing
 * save writes both back, refreshes the summary line, swaps the save label for a progress bar and
 * posts an ActivityRunnable on the main thread half a second later. updateSummary derives the
 * summary text from the current box states.
 */
package lantevik.streambox.activity;

import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.core.view.ViewCompat;
import androidx.nemosofts.utils.DeviceUtils;

import app.callbacks.ActivityRunnable;
import app.callbacks.InsetsListener;

import display.ActivityUtils;

import latvtuya.appcom.R;

import app.prefs.PreferenceStore;

import app.helper.Checks;

import app.base.BaseActivity;

public class SettingDownloadActivity extends BaseActivity {
	
	public PreferenceStore settingsPrefs;
	public TextView summaryText;
	public CheckBox wifiCheckBox;
	public CheckBox mobileCheckBox;

	@Override
	public final int getLayoutId() {
		return R.layout.activity_setting_download;
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		super.onCreate(savedInstanceState);
		EdgeToEdge.enable(this);

		View rootView = findViewById(R.id.theme_bg);
		ViewCompat.setOnApplyWindowInsetsListener(rootView, new InsetsListener(11));

		ActivityUtils.prepareWindow(this);
		ActivityUtils.prepareScreen(this);

		findViewById(R.id.theme_bg).setBackgroundResource(Checks.getBackgroundResource(this));
		ImageView backBtn = findViewById(R.id.iv_back_page);
		backBtn.setOnClickListener(view ->  onBackPressed());
		if (DeviceUtils.isTvBox(this)){
			backBtn.setVisibility(View.GONE);
		}

		settingsPrefs = new PreferenceStore(this, 2);
		summaryText = findViewById(R.id.tv_download_network_summary);
		wifiCheckBox = findViewById(R.id.switch_wifi);
		// Defaults to true when the key is missing; the mobile box below defaults to false.
		wifiCheckBox.setChecked(((SharedPreferences) settingsPrefs.prefs).getBoolean("download_wifi_allowed", true));
		mobileCheckBox = findViewById(R.id.switch_mobile);
		mobileCheckBox.setChecked(((SharedPreferences) settingsPrefs.prefs).getBoolean("download_mobile_allowed", false));
		findViewById(R.id.ll_btn_save).setOnClickListener(view -> {
			settingsPrefs.setDownloadWifiAllowed(wifiCheckBox.isChecked());
			settingsPrefs.setDownloadMobileAllowed(mobileCheckBox.isChecked());
			updateSummary();
			// Hiding the label and showing the progress bar gives visible feedback during the 500
			// ms delay before the runnable runs.
			findViewById(R.id.tv_save).setVisibility(View.GONE);
			findViewById(R.id.pb_save).setVisibility(View.VISIBLE);
			new Handler(Looper.getMainLooper()).postDelayed(new ActivityRunnable(this, 9), 500);
		});

		// The summary reflects the saved state (at open time and on save); toggling a box alone
		// does not update it.
		updateSummary();
	}

	@Override
	public final boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
		// Back on key-down finishes the activity directly, and home on key-down opens the home
		// screen through Checks.openHome. Key-up events and all other keys go to the base
		// handling.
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

	/**
	 * Maps the two boxes to one of four strings. Both on gives the "any" text, Wi-Fi alone gives
	 * wifi_only and mobile alone gives mobile_only; both off keeps the blocked default. It reads
	 * the boxes, not the stored values.
	 */
	public final void updateSummary() {
		boolean wifi = wifiCheckBox.isChecked();
		boolean mobile = mobileCheckBox.isChecked();

		int text = R.string.download_network_summary_blocked;

		if (wifi && mobile) {
			text = R.string.download_network_summary_any;
		} else if (wifi) {
			text = R.string.download_network_summary_wifi_only;
		} else if (mobile) {
			text = R.string.download_network_summary_mobile_only;
		}

		summaryText.setText(text);
	}
}
