/*
 * Reacts to the start and outcome of HalloweenActivity's content requests and to its login, with
 * mode choosing the section: 0 is live TV, 2 is series, and any other value is movies, except that
 * mode 1 does nothing in onStart. onStart shows the progress dialog, reveals the section's
 * placeholder views, and resets that section's counter and bar to 0. onRequestResult later
 * dismisses the dialog. On success it marks the section's date key and hands the bar to a
 * HalloweenProgressRunnable to finish and hide; on failure it clears the key and hides the bar.
 * During the first run, successes chain from live to movies to series, and a series success or any
 * failure clears needsInitialLoad.
 */
package app.listeners2;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import androidx.nemosofts.material.Toasty;

import latvtuya.appcom.R;

import lantevik.streambox.activity.ui.HalloweenActivity;

import model.Credentials;
import al.Session;
import app.data.PreferenceReader;
import p.ProgressRunnable;
import zk.LoginCallback;
import zk.StatusCallback;

public final class HalloweenActivityCallback implements StatusCallback, LoginCallback {
    /**
     * Selects the section that both onStart and onRequestResult act on; it is fixed at
     * construction, so one instance serves one section.
     */
    public final int mode;
    public final HalloweenActivity activity;

    public HalloweenActivityCallback(HalloweenActivity halloweenActivity, int i) {
        this.mode = i;
        this.activity = halloweenActivity;
    }

    /**
     * Each active branch resets the section's counter and bar to 0, then posts a ProgressRunnable
     * built with this callback after 20 ms: 14 for live, 15 for series and 16 for movies.
     */
    @Override
    public final void onStart() {
        HalloweenActivity halloweenActivity = this.activity;

        switch (this.mode) {
            case 0:
                HalloweenActivity.showProgressDialog(halloweenActivity);
                halloweenActivity.findViewById(R.id.vw_live_tv).setVisibility(View.VISIBLE);
                halloweenActivity.findViewById(R.id.vw_live_epg).setVisibility(View.VISIBLE);
                halloweenActivity.findViewById(R.id.vw_catch_up).setVisibility(View.VISIBLE);
                halloweenActivity.findViewById(R.id.vw_multiple_screen).setVisibility(View.VISIBLE);
                halloweenActivity.liveProgressBar.setVisibility(View.VISIBLE);
                halloweenActivity.liveProgress = 0;
                halloweenActivity.liveProgressBar.setProgress(0);
                halloweenActivity.liveHandler.postDelayed(new ProgressRunnable(this, 14), 20L);
                return;
            // Mode 1 leaves the screen as it is: no dialog, no views shown and no progress reset.
            case 1:
                break;
            case 2:
                HalloweenActivity.showProgressDialog(halloweenActivity);
                halloweenActivity.findViewById(R.id.vw_serials).setVisibility(View.VISIBLE);
                halloweenActivity.serialsProgressBar.setVisibility(View.VISIBLE);
                halloweenActivity.serialsProgress = 0;
                halloweenActivity.serialsProgressBar.setProgress(0);
                halloweenActivity.serialsHandler.postDelayed(new ProgressRunnable(this, 15), 20L);
                break;
            default:
                HalloweenActivity.showProgressDialog(halloweenActivity);
                halloweenActivity.findViewById(R.id.vw_movie).setVisibility(View.VISIBLE);
                halloweenActivity.movieProgressBar.setVisibility(View.VISIBLE);
                halloweenActivity.movieProgress = 0;
                halloweenActivity.movieProgressBar.setProgress(0);
                halloweenActivity.movieHandler.postDelayed(new ProgressRunnable(this, 16), 20L);
                return;
        }
    }

    /**
     * Code "1" is success, and code "3" is a failure whose text str2 is shown through Toasty. Any
     * other code shows the generic server-not-connected message. Mode 1 has no case here and lands
     * in the movies branch.
     */
    @Override
    public void onRequestResult(String str, String str2) {
        HalloweenActivity halloweenActivity = this.activity;

        switch (this.mode) {
            case 0:
                // No UI work is done once the activity is finishing. Otherwise the dialog is
                // dismissed before branching, so both outcomes close it.
                if (!halloweenActivity.isFinishing()) {
                    HalloweenActivity.dismissProgressDialog(halloweenActivity);
                    if (str.equals("1")) {
                        // Writes the counter back to the bar before HalloweenProgressRunnable mode
                        // 1 resumes counting. That runnable adds one every 10 ms, so a counter at
                        // 40 hides the live views after 59 ticks and stops at 100.
                        halloweenActivity.liveProgressBar.setProgress(halloweenActivity.liveProgress);
                        halloweenActivity.liveHandler.postDelayed(new HalloweenProgressRunnable(halloweenActivity, 1), 10L);
                        // MovieUiClickListener tests the date_tv key name to choose between
                        // loading and opening live TV. updateAutoRenewStatus gets FALSE after a
                        // success and TRUE after a failure.
                        halloweenActivity.preferences.markDate("date_tv");
                        halloweenActivity.updateAutoRenewStatus(PreferenceReader.readDateFlag(halloweenActivity.preferences, "date_tv"), "date_tv", Boolean.FALSE);
                        Toast.makeText(halloweenActivity, halloweenActivity.getString(R.string.added_success), Toast.LENGTH_SHORT).show();
                        // A successful live request continues into loadMovies only while first-run
                        // loading is pending.
                        if (halloweenActivity.needsInitialLoad) {
                            halloweenActivity.loadMovies();
                        }
                    } else {
                        // Clearing the flag here stops any pending first-run loads of movies and
                        // series.
                        halloweenActivity.needsInitialLoad = false;
                        // Undoes the date mark set on success and hides only the bar; the four
                        // live views revealed in onStart stay visible.
                        halloweenActivity.preferences.clearDate("date_tv");
                        halloweenActivity.updateAutoRenewStatus(PreferenceReader.readDateFlag(halloweenActivity.preferences, "date_tv"), "date_tv", Boolean.TRUE);
                        halloweenActivity.liveProgressBar.setVisibility(View.GONE);
                        if (str.equals("3")) {
                            Toasty.makeText(halloweenActivity, Boolean.TRUE, str2, Toast.LENGTH_SHORT);
                        } else {
                            Toast.makeText(halloweenActivity, halloweenActivity.getString(R.string.err_server_not_connected), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                return;
            case 2:
                if (!halloweenActivity.isFinishing()) {
                    HalloweenActivity.dismissProgressDialog(halloweenActivity);
                    if (str.equals("1")) {
                        // Series success posts HalloweenProgressRunnable mode 5, which takes that
                        // class's default serials branch and writes no dates.
                        halloweenActivity.serialsHandler.postDelayed(new HalloweenProgressRunnable(halloweenActivity, 5), 10L);
                        halloweenActivity.preferences.markDate("date_series");
                        halloweenActivity.updateAutoRenewStatus(PreferenceReader.readDateFlag(halloweenActivity.preferences, "date_series"), "date_series", Boolean.FALSE);
                        Toast.makeText(halloweenActivity, halloweenActivity.getString(R.string.added_success), Toast.LENGTH_SHORT).show();
                        // Series is the last step of the first-run chain, so success clears the
                        // flag just as a failure does.
                        halloweenActivity.needsInitialLoad = false;
                    } else {
                        halloweenActivity.needsInitialLoad = false;
                        halloweenActivity.preferences.clearDate("date_series");
                        halloweenActivity.updateAutoRenewStatus(PreferenceReader.readDateFlag(halloweenActivity.preferences, "date_series"), "date_series", Boolean.TRUE);
                        halloweenActivity.serialsProgressBar.setVisibility(View.GONE);
                        if (str.equals("3")) {
                            Toasty.makeText(halloweenActivity, Boolean.TRUE, str2, Toast.LENGTH_SHORT);
                        } else {
                            Toast.makeText(halloweenActivity, halloweenActivity.getString(R.string.err_server_not_connected), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                return;
            default:
                if (!halloweenActivity.isFinishing()) {
                    HalloweenActivity.dismissProgressDialog(halloweenActivity);
                    if (str.equals("1")) {
                        // Movie success posts runnable mode 0 and, while needsInitialLoad is still
                        // set, goes on to loadSeries below.
                        halloweenActivity.movieHandler.postDelayed(new HalloweenProgressRunnable(halloweenActivity, 0), 10L);
                        halloweenActivity.preferences.markDate("date_movies");
                        halloweenActivity.updateAutoRenewStatus(PreferenceReader.readDateFlag(halloweenActivity.preferences, "date_movies"), "date_movies", Boolean.FALSE);
                        Toast.makeText(halloweenActivity, halloweenActivity.getString(R.string.added_success), Toast.LENGTH_SHORT).show();
                        if (halloweenActivity.needsInitialLoad) {
                            halloweenActivity.loadSeries();
                        }
                    } else {
                        halloweenActivity.needsInitialLoad = false;
                        halloweenActivity.preferences.clearDate("date_movies");
                        halloweenActivity.updateAutoRenewStatus(PreferenceReader.readDateFlag(halloweenActivity.preferences, "date_movies"), "date_movies", Boolean.TRUE);
                        halloweenActivity.movieProgressBar.setVisibility(View.GONE);
                        if (str.equals("3")) {
                            Toasty.makeText(halloweenActivity, Boolean.TRUE, str2, Toast.LENGTH_SHORT);
                        } else {
                            Toast.makeText(halloweenActivity, halloweenActivity.getString(R.string.err_server_not_connected), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                return;
        }
    }

    /**
     * Uses neither mode nor str2. On code "1" it stores the credentials and session, then sets
     * islogged through the shared editor.
     */
    @Override
    public void onLoginResult(String str, Credentials credentials, Session session, String str2) {
        if (!this.activity.isFinishing() && str.equals("1")) {
            this.activity.preferences.saveSession(credentials, session);
            // sharedEditor is held under a general type and cast here. apply() updates the
            // in-memory preferences at once and writes to disk in the background.
            SharedPreferences.Editor editor = (SharedPreferences.Editor) this.activity.preferences.sharedEditor;
            editor.putBoolean("islogged", true);
            editor.apply();
        }
    }
}
