/*
 * Lets the user pick a multi-screen layout and whether screen data is received. onCreate restores
 * the is_screen check box, defaulting to true, shows a preview image for the stored screen_data
 * value through updateScreenImage, and passes the box to a ClickDispatcher on the save button.
 * selectScreenType opens a bottom sheet of five layout images. Tapping one stores screen type 1 to
 * 5 through the preference store, runs an ActivityRunnable wrapped around this activity at once,
 * and closes the sheet.
 */
package lantevik.streambox.activity;

import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.activity.EdgeToEdge;
import androidx.core.view.ViewCompat;
import androidx.nemosofts.utils.DeviceUtils;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.callbacks.ActivityRunnable;
import app.callbacks.InsetsListener;
import app.callbacks.WrapperHolder;
import app.ui.ClickDispatcher;

import display.ActivityUtils;

import latvtuya.appcom.R;

import app.prefs.PreferenceStore;

import app.helper.Checks;

import app.base.BaseActivity;

public class SettingMultiScreenActivity extends BaseActivity {
	
	public PreferenceStore settingsPrefs;
	/**
	 * Preview of the chosen layout, set only by updateScreenImage.
	 */
	public ImageView screenImage;

	@Override
	public final int getLayoutId() {
		return R.layout.activity_setting_multi_screen;
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		super.onCreate(savedInstanceState);
		EdgeToEdge.enable(this);

		View rootView = findViewById(R.id.theme_bg);
		ViewCompat.setOnApplyWindowInsetsListener(rootView, new InsetsListener(14));

		ActivityUtils.prepareWindow(this);
		ActivityUtils.prepareScreen(this);

		findViewById(R.id.theme_bg).setBackgroundResource(Checks.getBackgroundResource(this));
		findViewById(R.id.iv_back_page).setOnClickListener(view ->  onBackPressed());
		boolean isTv = DeviceUtils.isTvBox(this);
		if (isTv){
			findViewById(R.id.iv_back_page).setVisibility(View.GONE);
		}

		settingsPrefs = new PreferenceStore(this, 2);
		screenImage = findViewById(R.id.iv_screen);
		CheckBox receiveScreenData = findViewById(R.id.cbox_screen);
		receiveScreenData.setChecked(((SharedPreferences) settingsPrefs.prefs).getBoolean("is_screen", true));
		// The layout picker is built afresh on every press of the select button.
		findViewById(R.id.btn_select).setOnClickListener(view->selectScreenType());
		findViewById(R.id.ll_btn_save).setOnClickListener(new ClickDispatcher(3, this, receiveScreenData));

		updateScreenImage();

		// On TV boxes focus starts on the check box.
		if (isTv){
			receiveScreenData.requestFocus();
		}
	}

	@Override
	public final boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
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
	 * Each of the five images follows the same order: store the type, run the runnable
	 * synchronously within the click, then dismiss the sheet. The sheet's layout must contain all
	 * five image ids.
	 */
	private void selectScreenType() {
		BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(SettingMultiScreenActivity.this);
		bottomSheetDialog.setContentView(R.layout.layout_dialog_select_screen2);

		ImageView oneScreen = bottomSheetDialog.findViewById(R.id.iv_select_one);
		// Java assertions are normally disabled on Android, so a missing id shows up as a
		// NullPointerException on the next line rather than as an assertion error.
		assert oneScreen != null;
		oneScreen.setOnClickListener(view -> {
			settingsPrefs.setScreenType(1);
			// run() is called directly, not posted, so it executes before the sheet is dismissed.
			new ActivityRunnable(new WrapperHolder(this), 13).run();
			bottomSheetDialog.dismiss();
		});

		ImageView twoScreen = bottomSheetDialog.findViewById(R.id.iv_select_two);
		assert twoScreen != null;
		twoScreen.setOnClickListener(view -> {
			settingsPrefs.setScreenType(2);
			new ActivityRunnable(new WrapperHolder(this), 13).run();
			bottomSheetDialog.dismiss();
		});

		ImageView threeScreen = bottomSheetDialog.findViewById(R.id.iv_select_three);
		assert threeScreen != null;
		threeScreen.setOnClickListener(view -> {
			settingsPrefs.setScreenType(3);
			new ActivityRunnable(new WrapperHolder(this), 13).run();
			bottomSheetDialog.dismiss();
		});

		ImageView fourScreen = bottomSheetDialog.findViewById(R.id.iv_select_four);
		assert fourScreen != null;
		fourScreen.setOnClickListener(view -> {
			settingsPrefs.setScreenType(4);
			new ActivityRunnable(new WrapperHolder(this), 13).run();
			bottomSheetDialog.dismiss();
		});

		ImageView fiveScreen = bottomSheetDialog.findViewById(R.id.iv_select_five);
		assert fiveScreen != null;
		fiveScreen.setOnClickListener(view -> {
			settingsPrefs.setScreenType(5);
			new ActivityRunnable(new WrapperHolder(this), 13).run();
			bottomSheetDialog.dismiss();
		});
		bottomSheetDialog.show();
	}

	/**
	 * Reads screen_data, defaulting to 5 (the five-screen image) when unset. A stored value
	 * outside 1 to 5 leaves the current image unchanged.
	 */
	public final void updateScreenImage() {
		int screenTypeInt = ((SharedPreferences) settingsPrefs.prefs).getInt("screen_data", 5);
		if (screenTypeInt == 1){
			screenImage.setImageResource(R.drawable.screen_one);
		} else if (screenTypeInt == 2){
			screenImage.setImageResource(R.drawable.screen_two);
		} else if (screenTypeInt == 3){
			screenImage.setImageResource(R.drawable.screen_three);
		} else if (screenTypeInt == 4){
			screenImage.setImageResource(R.drawable.screen_four);
		} else if (screenTypeInt == 5){
			screenImage.setImageResource(R.drawable.screen_five);
		}
	}
}
