package app.listeners2;

import lantevik.streambox.activity.ui.VUIActivity;

/**
 * Positive action of the VUI home screen's dialogs: 1 logs out, 3 reloads series, 5 movies, and
 * any other kind live TV.
 */
public final class ActionListener implements app.dialogs.ActionCallback {

    public final VUIActivity activity;
    public final int kind;

    public ActionListener(VUIActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onPrimary() {
        switch (kind) {
            case 1:
                // Logout goes through DispatchListener with kind 0.
                new DispatchListener(activity, 0).onLogoutClicked();
                return;
            case 3:
                activity.fetchSeries();
                return;
            case 5:
                activity.fetchMovies();
                return;
            // Unknown kinds, including 0 and 2, reload live TV.
            default:
                activity.fetchLiveTv();
        }
    }
}
