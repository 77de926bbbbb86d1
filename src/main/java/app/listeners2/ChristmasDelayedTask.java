/*
 * Deferred work for ChristmasActivity. Kind 0 calls onDelayedStart and any other kind shows
 * DialogHelper's dialog. Both branches first check isFinishing, so neither acts on an activity
 * that is already closing when the task finally runs.
 */
package app.listeners2;

import app.dialogs.DialogHelper;

import lantevik.streambox.activity.ui.ChristmasActivity;

public final class ChristmasDelayedTask implements Runnable {

    // Selects the deferred action to run.
    public final int kind;
    public final ChristmasActivity activity;

    public ChristmasDelayedTask(ChristmasActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                if (!activity.isFinishing()) {
                    activity.onDelayedStart();
                }
                break;
            default:
                if (!activity.isFinishing()) {
                    DialogHelper.showDialog(activity);
                }
                break;
        }
    }
}
