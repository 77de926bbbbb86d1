package app.callbacks;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.widget.ImageView;

/**
 * Shows the battery state in the player's icon: charging or not, with the level as image level and
 * description.
 */
public final class BatteryReceiver extends BroadcastReceiver {

    public final ImageView icon;

    public BatteryReceiver(ImageView icon, int kind) {
        this.icon = icon;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Level as a percentage: level 45 of scale 50 gives 90. Math.max stops a zero scale from
        // dividing by zero.
        int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0) * 100 / Math.max(1, intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100));
        // Any nonzero plugged value counts as charging, whatever the power source.
        icon.setImageResource(intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) != 0
                ? android.R.drawable.ic_lock_idle_charging : android.R.drawable.ic_lock_idle_low_battery);
        icon.setImageLevel(level);
        icon.setContentDescription(level + "%");
    }
}
