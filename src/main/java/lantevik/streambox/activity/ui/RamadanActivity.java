/*
 * Ramadan home screen: its section bars are stepped by RamadanProgressTask, and the expiry notice
 * is ActivityRunnable kind 24.
 */
package lantevik.streambox.activity.ui;

import app.callbacks.ActivityRunnable;
import app.listeners2.RamadanProgressTask;

import latvtuya.appcom.R;

/**
 * Ramadan home screen; its section bars run RamadanProgressTask.
 */
public class RamadanActivity extends ProgressHomeActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_themes_ramadan;
    }

    @Override
    int insetsKind() {
        return 7;
    }

    @Override
    Runnable notice() {
        return new ActivityRunnable(this, 24);
    }

    @Override
    Runnable task(int section, boolean renewed) {
        // For example, section 2 on the renew path reads row {5, 4} at index 1, which gives kind
        // 4.
        return new RamadanProgressTask(this, new int[][]{{1, 2}, {0, 3}, {5, 4}}[section][renewed ? 1 : 0]);
    }
}
