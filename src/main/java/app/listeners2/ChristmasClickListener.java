/*
 * Turns a click on a ChristmasActivity control into one action picked by the fixed kind: opening
 * another screen, starting a data load, or showing a DialogHelper dialog. Several branches first
 * read a stored date from activity.prefs. When that date is empty they run loadSeries, loadLive or
 * loadMovies; otherwise they navigate or prompt. Kinds 1, 2 and 8 open their screen only when
 * hasData is true. Kinds 3, 7, 9, 10 and 12 always navigate. Dialog branches pass a
 * ChristmasActionCallback built with its own kind, so the follow-up action is picked by that
 * second object.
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
import lantevik.streambox.activity.ui.ChristmasActivity;

public final class ChristmasClickListener implements View.OnClickListener {

    // Identifies which handler the click should run.
    public final int kind;
    public final ChristmasActivity activity;

    public ChristmasClickListener(ChristmasActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0:
                // An empty series date starts loadSeries instead of opening SeriesActivity. Kind 6
                // checks the same key but shows a dialog when the date is set.
                if (activity.prefs.getDate("date_series").isEmpty()) {
                    activity.loadSeries();
                } else {
                    activity.startActivity(
                            new Intent(activity, SeriesActivity.class));
                }
                break;
            case 1:
                // When hasData is false the click does nothing: no load, no navigation and no
                // message. Kinds 2 and 8 behave the same way.
                if (activity.hasData()) {
                    activity.startActivity(
                            new Intent(activity, CategoriesActivity.class));
                }
                break;
            case 2:
                if (activity.hasData()) {
                    activity.startActivity(
                            new Intent(activity, MultipleScreenActivity.class));
                }
                break;
            case 3:
                activity.startActivity(
                        new Intent(activity, NotificationsActivity.class));
                break;
            case 4:
                // Kinds 4, 5 and 6 pair a key with a callback kind: date_tv with 6, date_movies
                // with 4, date_series with 2. For example, kind 5 with a stored movies date opens
                // the date_movies dialog holding ChristmasActionCallback(activity, 4).
                if (!activity.prefs.getDate("date_tv").isEmpty()) {
                    DialogHelper.showDataDialog(activity, "date_tv",
                            new ChristmasActionCallback(activity, 6));
                } else {
                    activity.loadLive();
                }
                break;
            case 5:
                if (!activity.prefs.getDate("date_movies").isEmpty()) {
                    DialogHelper.showDataDialog(activity, "date_movies",
                            new ChristmasActionCallback(activity, 4));
                } else {
                    activity.loadMovies();
                }
                break;
            case 6:
                if (!activity.prefs.getDate("date_series").isEmpty()) {
                    DialogHelper.showDataDialog(activity, "date_series",
                            new ChristmasActionCallback(activity, 2));
                } else {
                    activity.loadSeries();
                }
                break;
            case 7:
                activity.startActivity(
                        new Intent(activity, EventosDelDiaActivity.class));
                break;
            case 8:
                if (activity.hasData()) {
                    activity.startActivity(
                            new Intent(activity, RadioActivity.class));
                }
                break;
            case 9:
                activity.startActivity(
                        new Intent(activity, DownloadActivity.class));
                break;
            case 10:
                activity.startActivity(
                        new Intent(activity, ProfileActivity.class));
                break;
            case 11:
                // Unlike the data dialogs, this one is shown with no stored-date check, and its
                // callback has kind 0.
                DialogHelper.showActionDialog(activity, new ChristmasActionCallback(activity, 0));
                break;
            case 12:
                activity.startActivity(
                        new Intent(activity, SettingActivity.class));
                break;
            case 13:
                // Kind 13 checks the same key as kind 4. When the date is set, it opens
                // LiveTvActivity directly with pageType online instead of showing a dialog.
                if (activity.prefs.getDate("date_tv").isEmpty()) {
                    activity.loadLive();
                } else {
                    Intent intent = new Intent(activity, LiveTvActivity.class);
                    intent.putExtra("pageType", "online");
                    activity.startActivity(intent);
                }
                break;
            // Any kind outside 0 to 13, negatives included, lands here. It opens MovieActivity in
            // online mode, or runs loadMovies when the movies date is empty.
            default:
                if (activity.prefs.getDate("date_movies").isEmpty()) {
                    activity.loadMovies();
                } else {
                    Intent intent = new Intent(activity, MovieActivity.class);
                    intent.putExtra("pageType", "online");
                    activity.startActivity(intent);
                }
                break;
        }
    }
}
