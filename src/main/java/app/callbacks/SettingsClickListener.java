/*
 * Handles clicks on the single-stream screen: taskType 0, 1 and 2 open the settings, notifications
 * and downloads screens on top of it, and any other value sets the stored login type to "none" and
 * returns to player selection.
 */
package app.callbacks;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import prefs.SharedPref;

import lantevik.streambox.activity.DownloadActivity;
import lantevik.streambox.activity.NotificationsActivity;
import lantevik.streambox.activity.SelectPlayerActivity;
import lantevik.streambox.activity.SettingActivity;
import lantevik.streambox.activity.SingleStreamActivity;

public final class SettingsClickListener implements View.OnClickListener {

    public final SingleStreamActivity activity;
    public final int taskType;

    public SettingsClickListener(SingleStreamActivity activity, int taskType) {
        this.taskType = taskType;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (taskType) {
            case 0: {
                activity.startActivity(new Intent(activity, SettingActivity.class));
                break;
            }
            case 1: {
                activity.startActivity(new Intent(activity, NotificationsActivity.class));
                break;
            }
            case 2: {
                activity.startActivity(new Intent(activity, DownloadActivity.class));
                break;
            }
            default: {
                new SharedPref(activity);
                // The login type is written straight to the named preference file; apply saves it
                // in the background, so the click does not wait for the write.
                SharedPreferences.Editor editor = activity
                        .getSharedPreferences("APPLICATION_ID_sp_lantevik", Context.MODE_PRIVATE)
                        .edit();
                editor.putString("login_type", "none");
                editor.apply();
                Intent intent = new Intent(activity, SelectPlayerActivity.class);
                // CLEAR_TOP closes every activity above an existing SelectPlayerActivity in the
                // back stack, and the finish below also closes this screen so Back does not return
                // to it.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("from", "");
                activity.startActivity(intent);
                activity.finish();
                break;
            }
        }
    }
}
