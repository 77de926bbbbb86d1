/*
 * Long-press handler for a movie screen that offers a reload dialog for live TV, movies or series,
 * chosen by type, but only once that section has a stored date.
 */
package app.listeners2;

import android.view.View;

import lantevik.streambox.activity.ui.MovieUiActivity;

public final class MovieLongClickListener implements View.OnLongClickListener {

    public final MovieUiActivity activity;
    public final int type;

    public MovieLongClickListener(MovieUiActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public final boolean onLongClick(View view) {
        switch (this.type) {
            case 0:
                MovieUiActivity movieUiActivity = this.activity;
                // Type 0 pairs date_tv with callback type 4, which MovieUiCallbacks.onPrimary
                // sends to its default branch and so to loadLiveTv.
                if (!movieUiActivity.prefs.getDate("date_tv").isEmpty()) {
                    app.dialogs.DialogHelper.showReloadDialog(movieUiActivity, "date_tv", new MovieUiCallbacks(movieUiActivity,4));
                    // Every branch returns false, so the long press is reported as not consumed
                    // whether or not a dialog was shown.
                    return false;
                }
                return false;
            case 1:
                MovieUiActivity movieUiActivity2 = this.activity;
                if (!movieUiActivity2.prefs.getDate("date_movies").isEmpty()) {
                    // The callback type 3 is what triggers loadMovies.
                    app.dialogs.DialogHelper.showReloadDialog(movieUiActivity2, "date_movies", new MovieUiCallbacks(movieUiActivity2,3));
                    return false;
                }
                return false;
            // Any type other than 0 and 1 handles series; callback type 2 leads to loadSeries.
            default:
                MovieUiActivity movieUiActivity3 = this.activity;
                if (!movieUiActivity3.prefs.getDate("date_series").isEmpty()) {
                    app.dialogs.DialogHelper.showReloadDialog(movieUiActivity3, "date_series", new MovieUiCallbacks(movieUiActivity3,2));
                    return false;
                }
                return false;
        }
    }
}
