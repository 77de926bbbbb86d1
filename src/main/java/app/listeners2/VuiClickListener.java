/*
 * Click handler for the main screen's tiles, where type picks the destination. Sections that need
 * downloaded content check a stored date or isDataAvailable first; an empty date means the section
 * was never fetched, so the click fetches instead of opening a screen. Types 3 to 5 turn this
 * around: they offer a reload dialog when data exists and fetch when it does not. The remaining
 * types open a screen or dialog with no check.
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
import lantevik.streambox.activity.ui.VUIActivity;

public final class VuiClickListener implements View.OnClickListener {

    public final VUIActivity activity;
    /**
     * Values 0 to 13 have their own branch; every other value, negative included, acts as the
     * online movies tile.
     */
    public final int type;

    public VuiClickListener(VUIActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public final void onClick(View view) {
        Intent intent;
        switch (this.type) {
            case 0:
                VUIActivity vUIActivity = this.activity;
                // Type 0 opens SeriesActivity when series data is stored, while type 5 uses the
                // same date to offer a reload instead.
                if (vUIActivity.prefs.getDate("date_series").isEmpty()) {
                    vUIActivity.fetchSeries();
                    return;
                } else {
                    vUIActivity.startActivity(new Intent(vUIActivity, SeriesActivity.class));
                    return;
                }
            case 1:
                VUIActivity vUIActivity2 = this.activity;
                // When isDataAvailable is false the click does nothing.
                if (vUIActivity2.isDataAvailable()) {
                    vUIActivity2.startActivity(new Intent(vUIActivity2, CategoriesActivity.class));
                    return;
                }
                return;
            case 2:
                VUIActivity vUIActivity3 = this.activity;
                if (vUIActivity3.isDataAvailable()) {
                    vUIActivity3.startActivity(new Intent(vUIActivity3, MultipleScreenActivity.class));
                    return;
                }
                return;
            case 3:
                VUIActivity vUIActivity4 = this.activity;
                if (!vUIActivity4.prefs.getDate("date_tv").isEmpty()) {
                    // Each reload dialog gets its own ActionListener type: 6 for live TV here, 5
                    // for movies and 3 for series below.
                    app.dialogs.DialogHelper.showReloadDialog(vUIActivity4, "date_tv", new ActionListener(vUIActivity4,6));
                    return;
                } else {
                    vUIActivity4.fetchLiveTv();
                    return;
                }
            case 4:
                VUIActivity vUIActivity5 = this.activity;
                if (!vUIActivity5.prefs.getDate("date_movies").isEmpty()) {
                    app.dialogs.DialogHelper.showReloadDialog(vUIActivity5, "date_movies", new ActionListener(vUIActivity5,5));
                    return;
                } else {
                    vUIActivity5.fetchMovies();
                    return;
                }
            case 5:
                VUIActivity vUIActivity6 = this.activity;
                if (!vUIActivity6.prefs.getDate("date_series").isEmpty()) {
                    app.dialogs.DialogHelper.showReloadDialog(vUIActivity6, "date_series", new ActionListener(vUIActivity6,3));
                    return;
                } else {
                    vUIActivity6.fetchSeries();
                    return;
                }
            case 6:
                VUIActivity vUIActivity7 = this.activity;
                // Types 6, 7, 9, 11 and 12 open their screen with no data check.
                vUIActivity7.startActivity(new Intent(vUIActivity7, NotificationsActivity.class));
                return;
            case 7:
                VUIActivity vUIActivity8 = this.activity;
                vUIActivity8.startActivity(new Intent(vUIActivity8, EventosDelDiaActivity.class));
                return;
            case 8:
                VUIActivity vUIActivity9 = this.activity;
                // Radio uses the same isDataAvailable guard as categories and multi-screen.
                if (vUIActivity9.isDataAvailable()) {
                    vUIActivity9.startActivity(new Intent(vUIActivity9, RadioActivity.class));
                    return;
                }
                return;
            case 9:
                VUIActivity vUIActivity10 = this.activity;
                vUIActivity10.startActivity(new Intent(vUIActivity10, DownloadActivity.class));
                return;
            case 10:
                VUIActivity vUIActivity11 = this.activity;
                // Opens a confirmation dialog with ActionListener type 1 instead of starting an
                // activity.
                app.dialogs.DialogHelper.showConfirmDialog(vUIActivity11, new ActionListener(vUIActivity11,1));
                return;
            case 11:
                VUIActivity vUIActivity12 = this.activity;
                vUIActivity12.startActivity(new Intent(vUIActivity12, ProfileActivity.class));
                return;
            case 12:
                VUIActivity vUIActivity13 = this.activity;
                vUIActivity13.startActivity(new Intent(vUIActivity13, SettingActivity.class));
                return;
            case 13:
                VUIActivity vUIActivity14 = this.activity;
                // Type 13 and the default mirror each other for live TV and movies: fetch when the
                // date is empty, otherwise open the list with pageType online.
                if (vUIActivity14.prefs.getDate("date_tv").isEmpty()) {
                    vUIActivity14.fetchLiveTv();
                    return;
                }
                intent = new Intent(vUIActivity14, LiveTvActivity.class);
                intent.putExtra("pageType", "online");
                vUIActivity14.startActivity(intent);
                return;
            default:
                VUIActivity vUIActivity15 = this.activity;
                if (vUIActivity15.prefs.getDate("date_movies").isEmpty()) {
                    vUIActivity15.fetchMovies();
                    return;
                }
                intent = new Intent(vUIActivity15, MovieActivity.class);
                intent.putExtra("pageType", "online");
                vUIActivity15.startActivity(intent);
                return;
        }
    }
}
