/*
 * Handles SportsActivity's content requests, first-poster load and login, with mode choosing the
 * section: 0 is movies, 1 is live TV, and other values are series, though modes 2 and 3 change
 * nothing in onStart. onStart shows the progress dialog, reveals the section's views, and resets
 * its counter and bar before posting a helper runnable. onRequestResult dismisses the dialog. On
 * success it marks the date key and hands the bar to SportsProgressRunnable; on failure it clears
 * the key and hides the bar. During the first run, a live success calls loadMovies and a movie
 * success calls loadSeries, while a series success or any failure clears needsInitialLoad.
 */
package app.listeners2;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.nemosofts.material.Toasty;

import java.util.ArrayList;

import latvtuya.appcom.R;

import lantevik.streambox.activity.ui.SportsActivity;

import model.Credentials;
import al.ImageItem;
import al.Session;
import imageloader.ImageLoader;
import gf.ImageRequest;
import app.data.PreferenceReader;
import p.ProgressRunnable;
import app.helper.Checks;
import zk.LoginCallback;
import zk.PosterCallback;
import zk.StatusCallback;

public final class SportsActivityCallback implements StatusCallback, PosterCallback, LoginCallback {
    /**
     * Numbering differs from HalloweenActivityCallback: here 0 is movies and 1 is live TV.
     */
    public final int mode;
    public final SportsActivity activity;

    public SportsActivityCallback(SportsActivity sportsActivity, int i) {
        this.mode = i;
        this.activity = sportsActivity;
    }

    /**
     * Each active branch zeroes the counter before its 20 ms post, so a count left at 100 by an
     * earlier request starts again from 0. Movies posts ProgressRunnable 29, while live and series
     * post AnimationRunnable 0 and 1.
     */
    @Override
    public final void onStart() {
        SportsActivity sportsActivity = this.activity;

        switch (this.mode) {
            case 0:
                SportsActivity.showProgressDialog(sportsActivity);
                sportsActivity.findViewById(R.id.vw_movie).setVisibility(View.VISIBLE);
                sportsActivity.movieProgressBar.setVisibility(View.VISIBLE);
                sportsActivity.movieProgress = 0;
                sportsActivity.movieProgressBar.setProgress(0);
                sportsActivity.movieHandler.postDelayed(new ProgressRunnable(this, 29), 20L);
                return;
            case 1:
                SportsActivity.showProgressDialog(sportsActivity);
                sportsActivity.findViewById(R.id.vw_live_tv).setVisibility(View.VISIBLE);
                sportsActivity.findViewById(R.id.vw_live_epg).setVisibility(View.VISIBLE);
                sportsActivity.findViewById(R.id.vw_catch_up).setVisibility(View.VISIBLE);
                sportsActivity.findViewById(R.id.vw_multiple_screen).setVisibility(View.VISIBLE);
                sportsActivity.liveProgressBar.setVisibility(View.VISIBLE);
                sportsActivity.liveProgress = 0;
                sportsActivity.liveProgressBar.setProgress(0);
                sportsActivity.liveHandler.postDelayed(new AnimationRunnable(this, 0), 20L);
                return;
            // Modes 2 and 3 stop at a plain break, showing no dialog and leaving the views and
            // counters untouched.
            case 2:
            case 3:
                break;
            default:
                SportsActivity.showProgressDialog(sportsActivity);
                sportsActivity.findViewById(R.id.vw_serials).setVisibility(View.VISIBLE);
                sportsActivity.serialsProgressBar.setVisibility(View.VISIBLE);
                sportsActivity.serialsProgress = 0;
                sportsActivity.serialsProgressBar.setProgress(0);
                sportsActivity.serialsHandler.postDelayed(new AnimationRunnable(this, 1), 20L);
                break;
        }
    }

    /**
     * Code "1" means success, and code "3" is a failure whose server text str2 is shown through
     * Toasty. Any other code shows the generic not-connected message. Modes 2 and 3 fall into the
     * default series branch here.
     */
    @Override
    public void onRequestResult(String str, String str2) {
        SportsActivity sportsActivity = this.activity;

        switch (this.mode) {
            case 0:
                // Nothing is touched once the activity is finishing. Otherwise the dialog is
                // dismissed first, so both outcomes close it.
                if (!sportsActivity.isFinishing()) {
                    SportsActivity.dismissProgressDialog(sportsActivity);
                    if (str.equals("1")) {
                        // SportsProgressRunnable mode 0 continues the movie count from its current
                        // value every 10 ms and hides vw_movie when the count reaches 99.
                        sportsActivity.movieHandler.postDelayed(new SportsProgressRunnable(sportsActivity, 0), 10L);
                        sportsActivity.preferences.markDate("date_movies");
                        sportsActivity.updateAutoRenewStatus(PreferenceReader.readDateFlag(sportsActivity.preferences, "date_movies"), "date_movies", Boolean.FALSE);
                        Toast.makeText(sportsActivity, sportsActivity.getString(R.string.added_success), Toast.LENGTH_SHORT).show();
                        if (sportsActivity.needsInitialLoad) {
                            sportsActivity.loadSeries();
                        }
                    } else {
                        // A failure ends the first-run chain, clears date_movies and hides only
                        // the bar; vw_movie stays visible.
                        sportsActivity.needsInitialLoad = false;
                        sportsActivity.preferences.clearDate("date_movies");
                        sportsActivity.updateAutoRenewStatus(PreferenceReader.readDateFlag(sportsActivity.preferences, "date_movies"), "date_movies", Boolean.TRUE);
                        sportsActivity.movieProgressBar.setVisibility(View.GONE);
                        if (str.equals("3")) {
                            Toasty.makeText(sportsActivity, Boolean.TRUE, str2, Toast.LENGTH_SHORT);
                        } else {
                            Toast.makeText(sportsActivity, sportsActivity.getString(R.string.err_server_not_connected), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                return;
            case 1:
                if (!sportsActivity.isFinishing()) {
                    SportsActivity.dismissProgressDialog(sportsActivity);
                    if (str.equals("1")) {
                        // Only the live branch writes the counter back to the bar before the
                        // runnable resumes it.
                        sportsActivity.liveProgressBar.setProgress(sportsActivity.liveProgress);
                        sportsActivity.liveHandler.postDelayed(new SportsProgressRunnable(sportsActivity, 1), 10L);
                        sportsActivity.preferences.markDate("date_tv");
                        sportsActivity.updateAutoRenewStatus(PreferenceReader.readDateFlag(sportsActivity.preferences, "date_tv"), "date_tv", Boolean.FALSE);
                        Toast.makeText(sportsActivity, sportsActivity.getString(R.string.added_success), Toast.LENGTH_SHORT).show();
                        if (sportsActivity.needsInitialLoad) {
                            // A successful live request chains into loadMovies only during the
                            // first-run load.
                            sportsActivity.loadMovies();
                        }
                    } else {
                        sportsActivity.needsInitialLoad = false;
                        sportsActivity.preferences.clearDate("date_tv");
                        sportsActivity.updateAutoRenewStatus(PreferenceReader.readDateFlag(sportsActivity.preferences, "date_tv"), "date_tv", Boolean.TRUE);
                        sportsActivity.liveProgressBar.setVisibility(View.GONE);
                        if (str.equals("3")) {
                            Toasty.makeText(sportsActivity, Boolean.TRUE, str2, Toast.LENGTH_SHORT);
                        } else {
                            Toast.makeText(sportsActivity, sportsActivity.getString(R.string.err_server_not_connected), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                return;
            default:
                if (!sportsActivity.isFinishing()) {
                    SportsActivity.dismissProgressDialog(sportsActivity);
                    if (str.equals("1")) {
                        // Mode 5 reaches SportsProgressRunnable's default series branch, which
                        // counts without writing dates.
                        sportsActivity.serialsHandler.postDelayed(new SportsProgressRunnable(sportsActivity, 5), 10L);
                        sportsActivity.preferences.markDate("date_series");
                        sportsActivity.updateAutoRenewStatus(PreferenceReader.readDateFlag(sportsActivity.preferences, "date_series"), "date_series", Boolean.FALSE);
                        Toast.makeText(sportsActivity, sportsActivity.getString(R.string.added_success), Toast.LENGTH_SHORT).show();
                        // Series is the last step of the first-run chain, so success clears the
                        // flag as failure does.
                        sportsActivity.needsInitialLoad = false;
                    } else {
                        sportsActivity.needsInitialLoad = false;
                        sportsActivity.preferences.clearDate("date_series");
                        sportsActivity.updateAutoRenewStatus(PreferenceReader.readDateFlag(sportsActivity.preferences, "date_series"), "date_series", Boolean.TRUE);
                        sportsActivity.serialsProgressBar.setVisibility(View.GONE);
                        if (str.equals("3")) {
                            Toasty.makeText(sportsActivity, Boolean.TRUE, str2, Toast.LENGTH_SHORT);
                        } else {
                            Toast.makeText(sportsActivity, sportsActivity.getString(R.string.err_server_not_connected), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                return;
        }
    }

    /**
     * Shows a poster only when the code is "1" and the list has at least one item; the empty check
     * keeps get(0) from throwing. Only the first item's url is used, and the rest are ignored.
     */
    @Override
    public void loadPoster(ArrayList arrayList, String str) {
        SportsActivity sportsActivity = this.activity;
        if (!sportsActivity.isFinishing() && str.equals("1") && !arrayList.isEmpty()) {
            ImageView imageView = sportsActivity.findViewById(R.id.iv_poster_1);
            // The same value from Checks.getImageSize is given as both placeholder and error
            // before the request is bound to iv_poster_1, with a null second argument to into.
            int imageSize = Checks.getImageSize(sportsActivity);
            ImageRequest request = ImageLoader.getInstance().load(((ImageItem) arrayList.get(0)).url);
            request.placeholder(imageSize);
            request.error(imageSize);
            request.into(imageView, null);
        }
    }

    /**
     * Works like the Halloween login handler: mode and str2 are ignored, and on "1" the session is
     * saved before islogged is set and applied in the background.
     */
    @Override
    public void onLoginResult(String str, Credentials credentials, Session session, String str2) {
        if (!this.activity.isFinishing() && str.equals("1")) {
            this.activity.preferences.saveSession(credentials, session);
            SharedPreferences.Editor editor = (SharedPreferences.Editor) this.activity.preferences.sharedEditor;
            editor.putBoolean("islogged", true);
            editor.apply();
        }
    }
}
