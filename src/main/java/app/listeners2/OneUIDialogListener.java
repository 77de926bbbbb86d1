package app.listeners2;

import app.dialogs.ActionCallback;

import lantevik.streambox.activity.ui.HomeActivity;
import lantevik.streambox.activity.ui.OneUIActivity;

/**
 * Positive action of the One UI home screen's dialogs: 0 logs out, 2 reloads series, 3 movies and
 * any other kind live TV (Christmas has its own movie kind).
 */
public class OneUIDialogListener implements ActionCallback {

    public final HomeActivity activity;
    public final int kind, movieKind;

    public OneUIDialogListener(OneUIActivity activity, int kind) {
        // Without an explicit movie kind, kind 3 reloads movies.
        this(activity, kind, 3);
    }

    OneUIDialogListener(HomeActivity activity, int kind, int movieKind) {
        this.activity = activity;
        this.kind = kind;
        this.movieKind = movieKind;
    }

    @Override
    public void onPrimary() {
        if (kind == 0) {
            activity.logout();
        } else {
            // Kind 2 is checked first, so it always loads series. With movieKind 3, kind 3 loads 1
            // and kind 1 loads 0.
            activity.load(kind == 2 ? 2 : kind == movieKind ? 1 : 0);
        }
    }
}
