/*
 * Reads the saved theme index and shimmer flag, offers theme names made from Checks.THEME_HOMES,
 * and saves both values in one edit. On save, the chosen theme is compared with the one read at
 * start. A changed theme leaves through Checks.openHome without the spinner. An unchanged theme
 * sets four AppConfig recreate flags and shows the spinner before a delayed runnable.
 */
package lantevik.streambox.activity;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import app.callbacks.ActivityRunnable;
import app.callbacks.InsetsListener;
import app.config.AppConfig;
import app.helper.Checks;
import app.prefs.PreferenceStore;

import latvtuya.appcom.R;

import s0.x_2;

/**
 * Appearance settings: the home screen theme ("is_theme", see Checks.THEME_HOMES) and the loading
 * animation ("is_shimmer"). Saving a new theme opens its home screen (Checks.openHome); other
 * changes make the home screens recreate themselves.
 */
public class SettingUIActivity extends PageActivity {

    public PreferenceStore settingsPrefs;
    // radius and radiusText: EventDispatcher's value picker names them; nothing stores a radius.
    public TextView radiusText, themeText;
    public int radius, theme;

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting_ui;
    }

    @Override
    x_2 insets() {
        return new InsetsListener(17);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        settingsPrefs = new PreferenceStore(this, 2);
        // savedTheme keeps the value as it was on opening, so the save handler can tell whether
        // the theme changed; the default is 0.
        int savedTheme = theme = ((SharedPreferences) settingsPrefs.sharedPreferences).getInt("is_theme", 0);
        themeText = findViewById(R.id.tv_theme);
        String[] names = new String[Checks.THEME_HOMES.length];
        for (int i = 0; i < names.length; i++) {
            // replace removes every occurrence of "Activity" in the class name, not only a
            // trailing one.
            names[i] = Checks.THEME_HOMES[i].replace("Activity", "");
        }
        // The stored index must lie within THEME_HOMES; any other value throws
        // ArrayIndexOutOfBoundsException here.
        themeText.setText(names[theme]);
        CheckBox shimmer = findViewById(R.id.cbox_shimmer);
        shimmer.setChecked(settingsPrefs.isShimmerEnabled());

        findViewById(R.id.ll_theme).setOnClickListener(v -> new AlertDialog.Builder(this).setTitle(R.string.theme)
                .setSingleChoiceItems(names, theme, (d, which) -> {
                    theme = which;
                    themeText.setText(names[which]);
                    d.dismiss();
                }).show());

        findViewById(R.id.ll_btn_save).setOnClickListener(v -> {
            ((SharedPreferences.Editor) settingsPrefs.editor).putInt("is_theme", theme).putBoolean("is_shimmer", shimmer.isChecked()).apply();
            // Choosing another theme and then the original again counts as unchanged, because only
            // the final value is compared.
            if (theme != savedTheme) {
                Checks.openHome(this);
                // The return skips the recreate flags and the spinner, since a new home screen is
                // opened instead.
                return;
            }
            // The chained assignment sets all four flags to true.
            AppConfig.recreateNeeded = AppConfig.recreateOnResume = AppConfig.recreateActivity = AppConfig.recreateRequired = true;
            findViewById(R.id.tv_save).setVisibility(View.GONE);
            findViewById(R.id.pb_save).setVisibility(View.VISIBLE);
            new Handler(Looper.getMainLooper()).postDelayed(new ActivityRunnable(this, 16), 500);
        });
    }
}
