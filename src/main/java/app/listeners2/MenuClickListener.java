/*
 * Routes clicks on the OneUIActivity menu to a screen, a loader or a dialog, with one kind per
 * menu entry. For live TV, movies and series the stored date decides the path: with no date the
 * activity's loader runs, and with a date either the list screen opens or a reload dialog is
 * offered, depending on the kind. Categories, multiple screens and radio open only when
 * canOpenScreen returns true. Notifications, events, downloads, profile and settings open
 * directly, and kind 11 always shows the confirm dialog.
 */
package app.listeners2;

import android.content.Intent;
import android.view.View;

import app.dialogs.DialogHelper;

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
import lantevik.streambox.activity.ui.OneUIActivity;

public final class MenuClickListener implements View.OnClickListener {

    public final int kind;
    public final OneUIActivity activity;

    public MenuClickListener(OneUIActivity activity, int i) {
        this.kind = i;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        OneUIActivity activity = this.activity;
        // Paired kinds share a list but differ once a date is stored. Kind 0 opens SeriesActivity
        // while 6 offers a reload, 13 opens LiveTvActivity while 3 offers a reload, and the
        // default opens MovieActivity while 4 offers a reload.
        switch (this.kind) {
            case 0:
                // With no stored series date the list is loaded rather than its screen opened.
                if (activity.prefs.getDate("date_series").isEmpty()) {
                    activity.loadSeries();
                    return;
                } else {
                    activity.startActivity(new Intent(activity, SeriesActivity.class));
                    return;
                }
            case 1:
                // When canOpenScreen returns false the click does nothing.
                if (activity.canOpenScreen()) {
                    activity.startActivity(new Intent(activity, CategoriesActivity.class));
                    return;
                }
                return;
            case 2:
                if (activity.canOpenScreen()) {
                    activity.startActivity(new Intent(activity, MultipleScreenActivity.class));
                    return;
                }
                return;
            case 3:
                if (!activity.prefs.getDate("date_tv").isEmpty()) {
                    // Each reload dialog gets its own OneUIDialogListener kind: 6 for live TV, 3
                    // for movies and 2 for series.
                    DialogHelper.showReloadDialog(activity, "date_tv", new OneUIDialogListener(activity, 6));
                    return;
                } else {
                    activity.loadLiveTv();
                    return;
                }
            case 4:
                if (!activity.prefs.getDate("date_movies").isEmpty()) {
                    DialogHelper.showReloadDialog(activity, "date_movies", new OneUIDialogListener(activity, 3));
                    return;
                } else {
                    activity.loadMovies();
                    return;
                }
            case 5:
                activity.startActivity(new Intent(activity, NotificationsActivity.class));
                return;
            case 6:
                if (!activity.prefs.getDate("date_series").isEmpty()) {
                    DialogHelper.showReloadDialog(activity, "date_series", new OneUIDialogListener(activity, 2));
                    return;
                } else {
                    activity.loadSeries();
                    return;
                }
            case 7:
                activity.startActivity(new Intent(activity, EventosDelDiaActivity.class));
                return;
            case 8:
                if (activity.canOpenScreen()) {
                    activity.startActivity(new Intent(activity, RadioActivity.class));
                    return;
                }
                return;
            case 9:
                activity.startActivity(new Intent(activity, DownloadActivity.class));
                return;
            case 10:
                activity.startActivity(new Intent(activity, ProfileActivity.class));
                return;
            case 11:
                // The confirm dialog is given OneUIDialogListener kind 0.
                DialogHelper.showConfirmDialog(activity, new OneUIDialogListener(activity, 0));
                return;
            case 12:
                activity.startActivity(new Intent(activity, SettingActivity.class));
                return;
            case 13:
                if (activity.prefs.getDate("date_tv").isEmpty()) {
                    activity.loadLiveTv();
                    return;
                }
                Intent intent = new Intent(activity, LiveTvActivity.class);
                // The extra pageType online goes to the list screen; the movie branch below passes
                // the same extra.
                intent.putExtra("pageType", "online");
                activity.startActivity(intent);
                return;
            default:
                if (activity.prefs.getDate("date_movies").isEmpty()) {
                    activity.loadMovies();
                    return;
                }
                Intent intent2 = new Intent(activity, MovieActivity.class);
                intent2.putExtra("pageType", "online");
                activity.startActivity(intent2);
                return;
        }
    }
}
