/*
 * Saves the general settings form when its button is clicked. Each value is written through the
 * editor of the activity's PreferenceStore and applied, except the categories order, which goes
 * through activity.helper. The two limits are read from the activity fields that
 * SettingGeneralLimitListener updates. The save label is then swapped for a progress bar, and
 * ActivityRunnable with code 11 runs 500 ms later.
 */
package app.callbacks;

import android.content.SharedPreferences;
import android.os.Handler;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import latvtuya.appcom.R;

import app.prefs.PreferenceStore;

import lantevik.streambox.activity.SettingGeneralActivity;

public final class SettingGeneralSaveListener implements View.OnClickListener {
    public final EditText etAgentName;
    public final CheckBox cbAutoplayEpg;
    public final SettingGeneralActivity mSettingGeneralActivity;
    public final CheckBox cbCategoriesOrder;
    public final CheckBox cbSplashAudio;
    public final CheckBox cbAutoStart;

    public SettingGeneralSaveListener(SettingGeneralActivity settingGeneralActivity, EditText agentName, CheckBox autoplayEpg, CheckBox categoriesOrder, CheckBox splashAudio, CheckBox autoStart) {
        this.mSettingGeneralActivity = settingGeneralActivity;
        this.etAgentName = agentName;
        this.cbAutoplayEpg = autoplayEpg;
        this.cbCategoriesOrder = categoriesOrder;
        this.cbSplashAudio = splashAudio;
        this.cbAutoStart = autoStart;
    }

    @Override
    public final void onClick(View view) {
        SettingGeneralActivity activity = this.mSettingGeneralActivity;

        // Guardamos ajustes
        PreferenceStore prefs = activity.settingsPrefs;
        String agentName = this.etAgentName.getText().toString();
        SharedPreferences.Editor editor = (SharedPreferences.Editor) prefs.editor;
        // The agent name is stored as typed, without trimming.
        editor.putString("agent_name", agentName);
        editor.apply();
        // Playlist logins skip this, so is_autoplay_epg keeps its earlier value.
        if (!activity.settingsPrefs.getLoginType().equals("playlist")) {
            prefs = activity.settingsPrefs;
            boolean autoplayEpg = this.cbAutoplayEpg.isChecked();
            editor = (SharedPreferences.Editor) prefs.editor;
            editor.putBoolean("is_autoplay_epg", autoplayEpg);
            editor.apply();
        }
        activity.helper.setBoolean("is_categories_order", this.cbCategoriesOrder.isChecked());
        prefs = activity.settingsPrefs;
        boolean splashAudio = this.cbSplashAudio.isChecked();
        editor = (SharedPreferences.Editor) prefs.editor;
        editor.putBoolean("splash_audio", splashAudio);
        editor.apply();
        prefs = activity.settingsPrefs;
        boolean autoStart = this.cbAutoStart.isChecked();
        editor = (SharedPreferences.Editor) prefs.editor;
        editor.putBoolean("auto_start", autoStart);
        editor.apply();

        // Guardamos los nuevos límites
        prefs = activity.settingsPrefs;
        // These are the values last picked through SettingGeneralLimitListener, or whatever the
        // activity held before.
        int liveLimit = activity.liveLimit;
        int movieLimit = activity.movieLimit;
        editor = (SharedPreferences.Editor) prefs.editor;
        editor.putInt("live_limit", liveLimit);
        editor.putInt("movie_limit", movieLimit);
        // Both limits go out in a single apply.
        editor.apply();

        // UI: ocultar icono de guardar y mostrar progreso
        activity.findViewById(R.id.tv_save).setVisibility(View.GONE);
        // Handler() with no argument binds to the calling thread's looper; click callbacks run on
        // the main thread, so the delayed step runs there too.
        activity.findViewById(R.id.pb_save).setVisibility(View.VISIBLE);

        // Pequeña espera de 500 ms antes de continuar
        new Handler().postDelayed(new ActivityRunnable(activity, 11), 500L);
    }
}
