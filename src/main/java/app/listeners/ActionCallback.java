package app.listeners;

import android.app.Activity;

// Dialog actions of a screen, chosen by kind: 19 = LauncherActivity's retry (run the start-up
// check again).
public final class ActionCallback implements app.dialogs.ActionCallback {
    /**
     * Cast to Activity only when kind is 19.
     */
    public final Object target;
    public final int kind;

    public ActionCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onPrimary() {
        // Only kind 19 acts; recreate restarts the activity, which runs the start-up check again.
        if (kind == 19) {
            ((Activity) target).recreate();
        }
    }
}
