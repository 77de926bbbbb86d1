/*
 * Offers to reload one content list on a long press in the BlackPantherActivity home screen, but
 * only after that list has a stored date.
 */
package app.listeners2;

import android.view.View;

import app.dialogs.DialogHelper;

import lantevik.streambox.activity.ui.BlackPantherActivity;

public final class LongClickListener implements View.OnLongClickListener {

    public final int kind;
    public final BlackPantherActivity activity;

    public LongClickListener(BlackPantherActivity activity, int i) {
        this.kind = i;
        this.activity = activity;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        // Kind 0 covers date_tv, kind 1 date_movies and any other kind date_series. Each passes
        // its own BlackPantherDialogListener kind (5, 7 and 3) to the reload dialog.
        switch(this.kind){
            case 0:
                BlackPantherActivity activity = this.activity;
                // With an empty stored date no dialog is shown. Every path returns false, so the
                // long press is reported to the view as not consumed.
                if (activity.prefs.getDate("date_tv").isEmpty()) {
                    return false;
                }
                DialogHelper.showReloadDialog(activity, "date_tv", new BlackPantherDialogListener(activity, 5));
                return false;
            case 1:
                BlackPantherActivity activity2 = this.activity;
                if (activity2.prefs.getDate("date_movies").isEmpty()) {
                    return false;
                }
                DialogHelper.showReloadDialog(activity2, "date_movies", new BlackPantherDialogListener(activity2, 7));
                return false;
            default:
                BlackPantherActivity activity3 = this.activity;
                if (activity3.prefs.getDate("date_series").isEmpty()) {
                    return false;
                }
                DialogHelper.showReloadDialog(activity3, "date_series", new BlackPantherDialogListener(activity3, 3));
                return false;
        }
    }
}
