/*
 * Routes taps on the Sports screen's tiles by a mode fixed when the listener is built, with
 * numbering different from the Halloween listener. Section tiles read a date key from preferences.
 * Either the activity loads the section, or the tile opens it or a confirm dialog that carries a
 * SportsCallback matched to that key. TV-backed screens wait for ensureTvDataLoaded to return
 * true, and the others start their activity directly.
 */
package app.listeners2;

import android.content.Intent;
import android.view.View;

import lantevik.streambox.activity.CategoriesActivity;
import lantevik.streambox.activity.DownloadActivity;
import lantevik.streambox.activity.EventosDelDiaActivity;
import lantevik.streambox.activity.LiveTvActivity;
import lantevik.streambox.activity.MovieActivity;
import lantevik.streambox.activity.MultipleScreenActivity;
import lantevik.streambox.activity.NotificationsActivity;
import lantevik.streambox.activity.ProfileActivity;
import lantevik.streambox.activity.RadioActivity;
import lantevik.streambox.activity.SeriesActivity;
import lantevik.streambox.activity.SettingActivity;
import lantevik.streambox.activity.ui.SportsActivity;

import app.dialogs.DialogHelper;

public final class SportsClickListener implements View.OnClickListener {
    public final SportsActivity activity;
    /**
     * 0 to 13 are listed tiles, and any other value acts as the movies tile.
     */
    public final int mode;

    public SportsClickListener(SportsActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                // An empty date_series value triggers loadSeries and nothing opens. A set value
                // opens SeriesActivity.
                if (activity.preferences.getValue("date_series").isEmpty()) {
                    activity.loadSeries();
                } else {
                    activity.startActivity(new Intent(activity, SeriesActivity.class));
                }
                break;

            case 1:
                // A false result from ensureTvDataLoaded leaves the tap with no further effect
                // here.
                if (activity.ensureTvDataLoaded()) {
                    activity.startActivity(new Intent(activity, CategoriesActivity.class));
                }
                break;

            case 2:
                if (activity.ensureTvDataLoaded()) {
                    activity.startActivity(new Intent(activity, MultipleScreenActivity.class));
                }
                break;

            case 3:
                // A set date_tv leads to a confirm dialog, and an empty one to an immediate load.
                // SportsCallback mode 6 makes onFailure call loadLiveTv.
                if (!activity.preferences.getValue("date_tv").isEmpty()) {
                    DialogHelper.showConfirmDialog(activity, "date_tv", new SportsCallback(activity, 6));
                } else {
                    activity.loadLiveTv();
                }
                break;

            case 4:
                activity.startActivity(new Intent(activity, NotificationsActivity.class));
                break;

            case 5:
                if (!activity.preferences.getValue("date_movies").isEmpty()) {
                    DialogHelper.showConfirmDialog(activity, "date_movies", new SportsCallback(activity, 5));
                } else {
                    activity.loadMovies();
                }
                break;

            case 6:
                if (!activity.preferences.getValue("date_series").isEmpty()) {
                    // Callback mode 3 maps to loadSeries in SportsCallback.onFailure, matching
                    // date_series.
                    DialogHelper.showConfirmDialog(activity, "date_series", new SportsCallback(activity, 3));
                } else {
                    activity.loadSeries();
                }
                break;

            case 7:
                activity.startActivity(new Intent(activity, EventosDelDiaActivity.class));
                break;

            case 8:
                if (activity.ensureTvDataLoaded()) {
                    activity.startActivity(new Intent(activity, RadioActivity.class));
                }
                break;

            case 9:
                activity.startActivity(new Intent(activity, DownloadActivity.class));
                break;

            case 10:
                activity.startActivity(new Intent(activity, ProfileActivity.class));
                break;

            case 11:
                // Mode 1 is the logout callback. In onFailure it would fall to loadSeries.
                DialogHelper.showLogoutDialog(activity, new SportsCallback(activity, 1));
                break;

            case 12:
                activity.startActivity(new Intent(activity, SettingActivity.class));
                break;

            case 13:
                // Live TV tile: an empty date_tv loads first. Otherwise LiveTvActivity opens with
                // pageType online.
                if (activity.preferences.getValue("date_tv").isEmpty()) {
                    activity.loadLiveTv();
                } else {
                    Intent intentTV = new Intent(activity, LiveTvActivity.class);
                    intentTV.putExtra("pageType", "online");
                    activity.startActivity(intentTV);
                }
                break;

            default:
                // Fallback for modes outside 0 to 13. It loads movies or opens MovieActivity
                // online, depending on date_movies.
                if (activity.preferences.getValue("date_movies").isEmpty()) {
                    activity.loadMovies();
                } else {
                    Intent intentMovies = new Intent(activity, MovieActivity.class);
                    intentMovies.putExtra("pageType", "online");
                    activity.startActivity(intentMovies);
                }
                break;
        }
    }
}
