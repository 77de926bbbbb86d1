package lantevik.streambox.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import app.prefs.PreferenceStore;

/**
 * Opens the launcher when the device has started, if "auto start" is on in the general settings
 * (unset counts as on, as that screen shows it).
 */
public class BootReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())
                && ((SharedPreferences) new PreferenceStore(context, 2).prefs).getBoolean("auto_start", true)) {
            context.startActivity(new Intent(context, LauncherActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }
}
