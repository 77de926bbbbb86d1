package app.listeners2;

import app.dialogs.ActionCallback;

import lantevik.streambox.activity.ui.BlackPantherActivity;

/**
 * Positive action of the Black Panther home screen's reload questions: 3 series, 7 movies and any
 * other kind live TV.
 */
public final class BlackPantherDialogListener implements ActionCallback {

    public final BlackPantherActivity activity;
    public final int kind;

    public BlackPantherDialogListener(BlackPantherActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onPrimary() {
        // Maps kind 3 to section 2 (series), 7 to 1 (movies), and anything else to 0 (live TV).
        activity.load(kind == 3 ? 2 : kind == 7 ? 1 : 0);
    }
}
