package app.listeners2;

import app.dialogs.ActionCallback;

import lantevik.streambox.activity.ui.ChristmasActivity;

/**
 * Positive action of the Christmas home screen's dialogs: 0 logs out, 2 reloads series, 4 movies
 * and any other kind live TV.
 */
public final class ChristmasActionCallback implements ActionCallback {

    public final ChristmasActivity activity;
    public final int kind;

    public ChristmasActionCallback(ChristmasActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onPrimary() {
        if (kind == 0) {
            activity.logout();
        } else {
            activity.load(kind == 2 ? 2 : kind == 4 ? 1 : 0);
        }
    }
}
