package app.listeners2;

import app.dialogs.ActionCallback;

import lantevik.streambox.activity.ui.OneUIActivity;

/**
 * Positive action of the One UI home screen's dialogs: 0 logs out, 2 reloads series, 3 movies and
 * any other kind live TV.
 */
public final class OneUIDialogListener implements ActionCallback {

    public final OneUIActivity activity;
    public final int kind;

    public OneUIDialogListener(OneUIActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onPrimary() {
        if (kind == 0) {
            activity.logout();
        } else {
            activity.load(kind == 2 ? 2 : kind == 3 ? 1 : 0);
        }
    }
}
