/*
 * Answers a back press on a home screen by showing the exit dialog for the activity this callback
 * was built with.
 */
package app.listeners2;

import back.BackHandler;
import app.base.BaseActivity;
import app.dialogs.DialogHelper;

import lantevik.streambox.activity.ui.VUIActivity;
import lantevik.streambox.activity.ui.VibeUIActivity;

public final class BackPressCallback extends BackHandler {

    public final int kind;
    public final BaseActivity target;

    public BackPressCallback(BaseActivity baseActivity, int i) {
        super(true);
        this.kind = i;
        this.target = baseActivity;
    }

    @Override // back.BackHandler
    public final void handleBackPressed() {
        // Kind 0 casts the target to VUIActivity and any other kind to VibeUIActivity, so a target
        // of the other type fails here with a ClassCastException.
        switch (this.kind) {
            case 0:
                DialogHelper.showExitDialog((VUIActivity) this.target);
                return;
            default:
                DialogHelper.showExitDialog((VibeUIActivity) this.target);
                return;
        }
    }
}
