/*
 * Routes taps on MovieUiActivity's home items to screens, with kind fixed per view at
 * construction. Movies, series and live TV each check their own date key in preferences: when it
 * is non-empty they open their activity, and otherwise they start that section's load on the
 * activity. Multiple screen and radio also depend on date_tv, but when it is empty they show a
 * login prompt instead of loading. Logout goes through a prompt given MovieUiCallbacks mode 1, and
 * the remaining kinds open their activity directly.
 */
package app.listeners2;

import android.content.Intent;
import android.view.View;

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
import lantevik.streambox.activity.ui.MovieUiActivity;

import app.dialogs.DialogHelper;

public final class MovieUiClickListener implements View.OnClickListener {
    public final int kind;
    public final MovieUiActivity activity;

    public MovieUiClickListener(MovieUiActivity movieUiActivity, int i) {
        this.kind = i;
        this.activity = movieUiActivity;
    }

    @Override
    public final void onClick(View view) {
        MovieUiActivity movieUiActivity = this.activity;

        switch (this.kind) {
            case 0:
                // An empty date_movies sends the tap to loadMovies instead of the screen. The
                // online pageType extra is attached only when MovieActivity is opened.
                if (movieUiActivity.preferences.readDate("date_movies").isEmpty()) {
                    movieUiActivity.loadMovies();
                } else {
                    Intent intent = new Intent(movieUiActivity, MovieActivity.class);
                    intent.putExtra("pageType", "online");
                    movieUiActivity.startActivity(intent);
                }
                return;
            case 1:
                // Series follows the same rule with date_series, but SeriesActivity is opened
                // without a pageType extra.
                if (movieUiActivity.preferences.readDate("date_series").isEmpty()) {
                    movieUiActivity.loadSeries();
                } else {
                    movieUiActivity.startActivity(new Intent(movieUiActivity, SeriesActivity.class));
                }
                return;
            case 2: {
                if (!movieUiActivity.preferences.readDate("date_tv").isEmpty()) {
                    movieUiActivity.startActivity(new Intent(movieUiActivity, MultipleScreenActivity.class));
                } else {
                    // Without date_tv, this shows the login prompt with MovieUiCallbacks mode 0
                    // rather than calling loadLiveTv.
                    DialogHelper.showLoginPrompt(movieUiActivity, new MovieUiCallbacks(movieUiActivity, 0));
                }
                return;
            }
            case 3: {
                movieUiActivity.startActivity(new Intent(movieUiActivity, EventosDelDiaActivity.class));
                return;
            }
            case 4: {
                movieUiActivity.startActivity(new Intent(movieUiActivity, NotificationsActivity.class));
                return;
            }
            case 5: {
                if (!movieUiActivity.preferences.readDate("date_tv").isEmpty()) {
                    movieUiActivity.startActivity(new Intent(movieUiActivity, RadioActivity.class));
                } else {
                    // Radio uses the same date_tv test and the same mode-0 login prompt as
                    // multiple screen.
                    DialogHelper.showLoginPrompt(movieUiActivity, new MovieUiCallbacks(movieUiActivity, 0));
                }
                return;
            }
            case 6: {
                movieUiActivity.startActivity(new Intent(movieUiActivity, DownloadActivity.class));
                return;
            }
            case 7: {
                movieUiActivity.startActivity(new Intent(movieUiActivity, ProfileActivity.class));
                return;
            }
            case 8: {
                // Logout is never done directly here; the prompt is handed a MovieUiCallbacks in
                // mode 1.
                DialogHelper.showLogoutPrompt(movieUiActivity, new MovieUiCallbacks(movieUiActivity, 1));
                return;
            }
            case 9: {
                movieUiActivity.startActivity(new Intent(movieUiActivity, SettingActivity.class));
                return;
            }
            default:
                // Any kind outside 0 to 9 is treated as live TV. It loads when date_tv is empty
                // and otherwise opens LiveTvActivity in online mode.
                if (movieUiActivity.preferences.readDate("date_tv").isEmpty()) {
                    movieUiActivity.loadLiveTv();
                } else {
                    Intent intent2 = new Intent(movieUiActivity, LiveTvActivity.class);
                    intent2.putExtra("pageType", "online");
                    movieUiActivity.startActivity(intent2);
                }
                return;
        }
    }
}
