/*
 * Dialog click handler for the launcher whose action comes from the constructor's type, not the
 * clicked button index: type 0 closes the launcher, and any other type calls proceedToNextScreen.
 */
package app.callbacks;

import android.content.DialogInterface;

import lantevik.streambox.activity.LauncherActivity;

public final class LauncherDialogListener implements DialogInterface.OnClickListener {
    public final int type;
    public final LauncherActivity activity;

    public LauncherDialogListener(LauncherActivity activity, int i) {
        this.type = i;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (type) {
            case 0:
                activity.finish();
                break;

            default:
                activity.proceedToNextScreen();
                break;
        }
    }
}
