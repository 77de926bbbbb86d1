package app.listeners2;

import lantevik.streambox.activity.ui.ChristmasActivity;

/**
 * Positive action of the Christmas home screen's dialogs: 0 logs out, 2 reloads series, 4 movies
 * and any other kind live TV.
 */
public final class ChristmasActionCallback extends OneUIDialogListener {

    public ChristmasActionCallback(ChristmasActivity activity, int kind) {
        // The extra 4 is passed to OneUIDialogListener unchanged.
        super(activity, kind, 4);
    }
}
