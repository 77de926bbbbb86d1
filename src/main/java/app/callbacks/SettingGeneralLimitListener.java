/*
 * Applies a limit picked in the general settings screen to the activity: type 0 sets liveLimit and
 * any other type sets movieLimit, each with a toast naming the value and a refresh through
 * updateLimitTexts. Nothing is persisted here; SettingGeneralSaveListener writes both fields to
 * preferences when the user saves.
 */
package app.callbacks;

import android.widget.Toast;

import androidx.nemosofts.material.Toasty;

import app.listeners.LimitListener;

import lantevik.streambox.activity.SettingGeneralActivity;

public final class SettingGeneralLimitListener implements LimitListener {
    public final int type;
    public final SettingGeneralActivity activity;

    public SettingGeneralLimitListener(SettingGeneralActivity activity, int i) {
        this.type = i;
        this.activity = activity;
    }

    @Override
    public final void onLimitSelected(int i) {
        int i2 = this.type;
        SettingGeneralActivity settingGeneralActivity = this.activity;

        switch (i2) {
            case 0:
                Toasty.makeText(settingGeneralActivity, "Límite cambiado (" + i + ")", Toast.LENGTH_LONG);
                settingGeneralActivity.liveLimit = i;
                settingGeneralActivity.updateLimitTexts();
                break;
            default:
                Toasty.makeText(settingGeneralActivity, "Límite cambiado (" + i + ")", Toast.LENGTH_LONG);
                settingGeneralActivity.movieLimit = i;
                settingGeneralActivity.updateLimitTexts();
                break;
        }
    }
}
