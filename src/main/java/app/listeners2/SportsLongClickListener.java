/*
 * Handles long presses on the Sports screen's TV, movies and series tiles. Only a set date key
 * opens a confirm dialog, and an empty one leaves the press without effect. SportsCallback modes
 * 4, 2 and 7 make onFailure reload the tile's own section.
 */
package app.listeners2;

import android.view.View;

import lantevik.streambox.activity.ui.SportsActivity;

import app.dialogs.DialogHelper;

public final class SportsLongClickListener implements View.OnLongClickListener {
    public final SportsActivity activity;
    /**
     * 0 is live TV and 1 is movies. Any other value is series.
     */
    public final int mode;

    public SportsLongClickListener(SportsActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final boolean onLongClick(View v) {
        switch (mode) {
            case 0:
                if (!activity.preferences.getValue("date_tv").isEmpty()) {
                    DialogHelper.showConfirmDialog(activity, "date_tv", new SportsCallback(activity, 4));
                }
                break;

            case 1:
                if (!activity.preferences.getValue("date_movies").isEmpty()) {
                    DialogHelper.showConfirmDialog(activity, "date_movies", new SportsCallback(activity, 2));
                }
                break;

            default:
                if (!activity.preferences.getValue("date_series").isEmpty()) {
                    // Mode 7 has no case in SportsCallback.onFailure, so it reaches the default
                    // and calls loadSeries.
                    DialogHelper.showConfirmDialog(activity, "date_series", new SportsCallback(activity, 7));
                }
                break;

        }
        // Returns false on every path, so the long press is never marked as consumed.
        return false;
    }
}
