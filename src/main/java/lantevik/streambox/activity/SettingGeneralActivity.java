/*
 * Shows general settings: autoplay, category order, splash audio, auto start, an agent name and
 * two recent-item limits for movies and live. Most states come from stored preferences, with
 * defaults of true and 20. Category order comes from LocalDataHelper.isOrderReversed, and
 * updateLimitTexts copies the two limit fields into their labels. Each limit row computes the next
 * value on click and passes it to a SettingGeneralLimitListener, while the save button hands all
 * five input views to a SettingGeneralSaveListener. Rows that do not apply to the playlist and
 * single_stream login types are hidden.
 */
package lantevik.streambox.activity;

import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.core.view.ViewCompat;
import androidx.nemosofts.utils.DeviceUtils;

import app.callbacks.InsetsListener;
import app.callbacks.SettingGeneralLimitListener;
import app.callbacks.SettingGeneralSaveListener;

import display.ActivityUtils;

import latvtuya.appcom.R;

import app.prefs.PreferenceStore;

import lantevik.streambox.utils.helper.LocalDataHelper;

import app.helper.Checks;

import app.base.BaseActivity;

public class SettingGeneralActivity extends BaseActivity {
	
	public PreferenceStore settingsPrefs;
	public LocalDataHelper helper;
	public TextView movieLimitText;
	public TextView liveLimitText;
	/**
	 * Both limits start at 0 here and are replaced in onCreate by the stored values, which default
	 * to 20.
	 */
	public int movieLimit = 0;
	public int liveLimit = 0;

	@Override
	public final int getLayoutId() {
		return R.layout.activity_setting_general;
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		super.onCreate(savedInstanceState);
		EdgeToEdge.enable(this);

		View rootView = findViewById(R.id.theme_bg);
		ViewCompat.setOnApplyWindowInsetsListener(rootView, new InsetsListener(13));

		ActivityUtils.prepareWindow(this);
		ActivityUtils.prepareScreen(this);

		findViewById(R.id.theme_bg).setBackgroundResource(Checks.getBackgroundResource(this));

		findViewById(R.id.iv_back_page).setOnClickListener(view ->  onBackPressed());
		boolean isTv = DeviceUtils.isTvBox(this);
		if (isTv){
			findViewById(R.id.iv_back_page).setVisibility(View.GONE);
		}

		settingsPrefs = new PreferenceStore(this, 2);
		helper = new LocalDataHelper(SettingGeneralActivity.this,0);
		movieLimitText = findViewById(R.id.tv_add_recently_movie);
		liveLimitText = findViewById(R.id.tv_add_recently_live);
		CheckBox autoplayEpgCheckBox = findViewById(R.id.cbox_autoplay_episode);
		autoplayEpgCheckBox.setChecked(((SharedPreferences) settingsPrefs.prefs).getBoolean("is_autoplay_epg", true));
		CheckBox categoriesOrderCheckBox = findViewById(R.id.cbox_cat_reverse);
		// Unlike the other boxes, this state comes from the local data helper rather than the
		// preference store.
		categoriesOrderCheckBox.setChecked(helper.isOrderReversed());
		CheckBox splashAudioCheckBox = findViewById(R.id.cbox_splash_audio);
		splashAudioCheckBox.setChecked(((SharedPreferences) settingsPrefs.prefs).getBoolean("splash_audio", true));
		CheckBox autoStartCheckBox = findViewById(R.id.cbox_auto_start);
		autoStartCheckBox.setChecked(((SharedPreferences) settingsPrefs.prefs).getBoolean("auto_start", true));
		EditText agentNameInput = findViewById(R.id.et_agent);
		agentNameInput.setText(settingsPrefs.getAgentName());

		movieLimit = ((SharedPreferences) settingsPrefs.prefs).getInt("movie_limit", 20);
		liveLimit = ((SharedPreferences) settingsPrefs.prefs).getInt("live_limit", 20);
		// Runs after both limits are read, so the labels show the stored values and not the field
		// defaults of 0.
		updateLimitTexts();

		// playlist hides both limit rows and the autoplay box, and single_stream also hides the
		// category order box. Any other login type shows everything.
		if (settingsPrefs.getLoginType().equals("playlist")){
			findViewById(R.id.ll_recently_movie).setVisibility(View.GONE);
			findViewById(R.id.ll_recently_live).setVisibility(View.GONE);
			autoplayEpgCheckBox.setVisibility(View.GONE);
		} else 	if (settingsPrefs.getLoginType().equals("single_stream")){
			findViewById(R.id.ll_recently_movie).setVisibility(View.GONE);
			findViewById(R.id.ll_recently_live).setVisibility(View.GONE);
			autoplayEpgCheckBox.setVisibility(View.GONE);
			categoriesOrderCheckBox.setVisibility(View.GONE);
		}

		// Each click proposes the current limit plus one, wrapping to 0 past 120: 20 gives 21, 119
		// gives 120 and 120 gives 0. The value goes to the listener, and this lambda does not
		// assign movieLimit itself. The live row below works the same way with its own listener
		// tag.
		findViewById(R.id.ll_recently_movie).setOnClickListener(view -> new SettingGeneralLimitListener(this, 1).onLimitSelected(movieLimit >= 120 ? 0 : movieLimit + 1));

		findViewById(R.id.ll_recently_live).setOnClickListener(view -> new SettingGeneralLimitListener(this, 0).onLimitSelected(liveLimit >= 120 ? 0 : liveLimit + 1));

		// The listener receives the views themselves rather than their values at setup time.
		findViewById(R.id.ll_btn_save).setOnClickListener(new SettingGeneralSaveListener(this, agentNameInput, autoplayEpgCheckBox, categoriesOrderCheckBox, splashAudioCheckBox, autoStartCheckBox));

		// On TV boxes initial focus goes to the autoplay box.
		if (isTv){
			findViewById(R.id.cbox_autoplay_episode).requestFocus();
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
	 * The labels are not bound to the fields, so call this after changing either limit.
	 */
	public final void updateLimitTexts() {
		movieLimitText.setText(String.valueOf(movieLimit));
		liveLimitText.setText(String.valueOf(liveLimit));
	}
	
}
