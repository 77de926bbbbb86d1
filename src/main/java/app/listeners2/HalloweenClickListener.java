/*
 * Routes taps on the Halloween screen's tiles by a mode fixed when the listener is built. Section
 * tiles check a date key in preferences: an empty value calls the activity's loader, and a set
 * value opens the section or a confirm dialog. Dialogs get a HalloweenCallback whose mode makes
 * onFailure reload the same section. TV-backed screens open only after ensureTvDataLoaded returns
 * true, and the rest start their activity directly.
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
import lantevik.streambox.activity.ui.HalloweenActivity;

import app.dialogs.DialogHelper;

public final class HalloweenClickListener implements View.OnClickListener {
    public final HalloweenActivity activity;
    /**
     * Tile id for onClick: 0 to 13 are listed cases, and any other value acts as the live TV tile.
     */
    public final int mode;

    public HalloweenClickListener(HalloweenActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                // An empty date_movies value means the section has nothing stored yet, so it loads
                // first instead of opening. Otherwise MovieActivity opens with pageType online.
                if (activity.preferences.getValue("date_movies").isEmpty()) {
                    activity.loadMovies();
                } else {
                    Intent intentMovies = new Intent(activity, MovieActivity.class);
                    intentMovies.putExtra("pageType", "online");
                    activity.startActivity(intentMovies);
                }
                break;

            case 1:
                if (activity.preferences.getValue("date_series").isEmpty()) {
                    activity.loadSeries();
                } else {
                    activity.startActivity(new Intent(activity, SeriesActivity.class));
                }
                break;

            case 2:
                // When ensureTvDataLoaded returns false nothing opens here, and the activity
                // itself decides what happens next.
                if (activity.ensureTvDataLoaded()) {
                    activity.startActivity(new Intent(activity, CategoriesActivity.class));
                }
                break;

            case 3:
                if (activity.ensureTvDataLoaded()) {
                    activity.startActivity(new Intent(activity, MultipleScreenActivity.class));
                }
                break;

            case 4:
                // This reverses the test used by modes 0, 1 and the default: a set date asks for
                // confirmation, and an empty one loads at once. Callback mode 4 makes onFailure
                // call loadLiveTv.
                if (!activity.preferences.getValue("date_tv").isEmpty()) {
                    DialogHelper.showConfirmDialog(activity, "date_tv", new HalloweenCallback(activity, 4));
                } else {
                    activity.loadLiveTv();
                }
                break;

            case 5:
                if (!activity.preferences.getValue("date_movies").isEmpty()) {
                    DialogHelper.showConfirmDialog(activity, "date_movies", new HalloweenCallback(activity, 5));
                } else {
                    activity.loadMovies();
                }
                break;

            case 6:
                if (!activity.preferences.getValue("date_series").isEmpty()) {
                    // Callback mode 7 has no case of its own in onFailure and falls to its
                    // default, loadSeries, which matches date_series.
                    DialogHelper.showConfirmDialog(activity, "date_series", new HalloweenCallback(activity, 7));
                } else {
                    activity.loadSeries();
                }
                break;

            case 7:
                activity.startActivity(new Intent(activity, NotificationsActivity.class));
                break;

            case 8:
                activity.startActivity(new Intent(activity, EventosDelDiaActivity.class));
                break;

            case 9:
                if (activity.ensureTvDataLoaded()) {
                    activity.startActivity(new Intent(activity, RadioActivity.class));
                }
                break;

            case 10:
                activity.startActivity(new Intent(activity, DownloadActivity.class));
                break;

            case 11:
                activity.startActivity(new Intent(activity, ProfileActivity.class));
                break;

            case 12:
                // Callback mode 0 is used only for onLogout here. Its onFailure would fall to
                // loadSeries.
                DialogHelper.showLogoutDialog(activity, new HalloweenCallback(activity, 0));
                break;

            case 13:
                activity.startActivity(new Intent(activity, SettingActivity.class));
                break;

            default:
                // Fallback for any mode outside 0 to 13, handled like modes 0 and 1 but for live
                // TV.
                if (activity.preferences.getValue("date_tv").isEmpty()) {
                    activity.loadLiveTv();
                } else {
                    Intent intentTV = new Intent(activity, LiveTvActivity.class);
                    intentTV.putExtra("pageType", "online");
                    activity.startActivity(intentTV);
                }
                break;
        }
    }
}
