/*
 * Follows one content download on the VUIActivity home screen. onStart shows the loading dialog
 * and progress views, and onResult writes success or failure back into the activity's stored
 * dates, views and toasts. Kind 0 handles live TV, kind 2 series and any other kind movies, and
 * kind 1 does nothing on start. On success with initialLoad set, live TV starts the movies fetch
 * and movies start the series fetch, so a first load runs live TV, movies and series in turn. A
 * series success or any failure clears initialLoad, which ends the chain. onLoginSuccess gives the
 * same result for every kind.
 */
package app.listeners2;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import androidx.nemosofts.material.Toasty;

import latvtuya.appcom.R;

import lantevik.streambox.activity.ui.VUIActivity;

import callbacks.LoginCallback;
import callbacks.StatusCallback;
import model.Credentials;
import model.ServerSession;
import app.data.PreferenceReader;

public final class ServerResponseListener implements StatusCallback, LoginCallback {

    public final int kind;
    public final VUIActivity activity;

    public ServerResponseListener(VUIActivity activity, int i) {
        this.kind = i;
        this.activity = activity;
    }

    @Override // callbacks.LoginCallback
    public void onLoginSuccess(String str, Credentials credentials, ServerSession sessionK, String str2) {
        VUIActivity activity = this.activity;
        // Only status 1 counts as a successful login, and nothing is saved once the activity is
        // finishing.
        if (!activity.isFinishing() && str.equals("1")) {
            activity.prefs.saveLogin(credentials, sessionK);

            // The editor field is cast to SharedPreferences.Editor, and apply writes islogged
            // asynchronously after the credentials and session are saved.
            SharedPreferences.Editor editor = (SharedPreferences.Editor) activity.prefs.editor;
            editor.putBoolean("islogged", true);
            editor.apply();
        }
    }

    @Override // callbacks.StatusCallback
    public void onResult(String str, String str2) {
        switch (this.kind) {
            case 0:
                VUIActivity activity = this.activity;
                // A finishing activity is left alone, so no dialog, view or toast is touched after
                // it starts to close.
                if (!activity.isFinishing()) {
                    VUIActivity.dismissDialog(activity);
                    if (str.equals("1")) {
                        // Success hands the bar to VuiProgressRunnable kind 1, which steps
                        // liveProgressPos up every 10 ms from its current value and hides the live
                        // views at 99.
                        activity.liveProgress.setProgress(activity.liveProgressPos);
                        activity.liveHandler.postDelayed(new VuiProgressRunnable(activity, 1), 10);
                        // The date is stored before updateDateViews reads it back through
                        // PreferenceReader, so the views show the new value.
                        activity.prefs.setDate("date_tv");
                        activity.updateDateViews(PreferenceReader.readFlag(activity.prefs, "date_tv"), "date_tv", false);
                        Toast.makeText(activity, activity.getString(R.string.added_success), Toast.LENGTH_SHORT).show();
                        if (activity.initialLoad) {
                            activity.fetchMovies();
                            return;
                        }
                        return;
                    }
                    // Failure clears initialLoad so that no further fetch follows. It also removes
                    // the stored date and redraws the date views with the flag set to true.
                    activity.initialLoad = false;
                    activity.prefs.removeDate("date_tv");
                    activity.updateDateViews(PreferenceReader.readFlag(activity.prefs, "date_tv"), "date_tv", true);
                    activity.liveProgress.setVisibility(View.GONE);
                    // Status "3" shows the server's own message from str2. Any other failure shows
                    // the generic not-connected text.
                    if (str.equals("3")) {
                        Toasty.makeText(activity, true, str2, Toast.LENGTH_SHORT);
                        return;
                    } else {
                        Toast.makeText(activity, activity.getString(R.string.err_server_not_connected), Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                return;
            case 2:
                VUIActivity activity2 = this.activity;
                if (!activity2.isFinishing()) {
                    VUIActivity.dismissDialog(activity2);
                    if (str.equals("1")) {
                        // Series success uses VuiProgressRunnable kind 5, which falls into the
                        // default branch that drives seriesProgressPos. It also clears
                        // initialLoad, because series is the last step of the first-load chain.
                        activity2.serialsHandler.postDelayed(new VuiProgressRunnable(activity2, 5), 10);
                        activity2.prefs.setDate("date_series");
                        activity2.updateDateViews(PreferenceReader.readFlag(activity2.prefs, "date_series"), "date_series", false);
                        Toast.makeText(activity2, activity2.getString(R.string.added_success), Toast.LENGTH_SHORT).show();
                        activity2.initialLoad = false;
                        return;
                    }
                    activity2.initialLoad = false;
                    activity2.prefs.removeDate("date_series");
                    activity2.updateDateViews(PreferenceReader.readFlag(activity2.prefs, "date_series"), "date_series", true);
                    activity2.serialsProgress.setVisibility(View.GONE);
                    if (str.equals("3")) {
                        Toasty.makeText(activity2, true, str2, Toast.LENGTH_SHORT);
                        return;
                    } else {
                        Toast.makeText(activity2, activity2.getString(R.string.err_server_not_connected), Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                return;
            default:
                VUIActivity activity3 = this.activity;
                if (!activity3.isFinishing()) {
                    VUIActivity.dismissDialog(activity3);
                    if (str.equals("1")) {
                        // Movies success uses VuiProgressRunnable kind 0 on moviesProgressPos and,
                        // on a first load, moves on to the series fetch.
                        activity3.movieHandler.postDelayed(new VuiProgressRunnable(activity3, 0), 10);
                        activity3.prefs.setDate("date_movies");
                        activity3.updateDateViews(PreferenceReader.readFlag(activity3.prefs, "date_movies"), "date_movies", false);
                        Toast.makeText(activity3, activity3.getString(R.string.added_success), Toast.LENGTH_SHORT).show();
                        if (activity3.initialLoad) {
                            activity3.fetchSeries();
                            return;
                        }
                        return;
                    }
                    activity3.initialLoad = false;
                    activity3.prefs.removeDate("date_movies");
                    activity3.updateDateViews(PreferenceReader.readFlag(activity3.prefs, "date_movies"), "date_movies", true);
                    activity3.movieProgress.setVisibility(View.GONE);
                    if (str.equals("3")) {
                        Toasty.makeText(activity3, true, str2, Toast.LENGTH_SHORT);
                        return;
                    } else {
                        Toast.makeText(activity3, activity3.getString(R.string.err_server_not_connected), Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                return;
        }
    }

    @Override // callbacks.StatusCallback
    public final void onStart() {
        switch (this.kind) {
            case 0:
                // Shows the loading dialog and the four live TV views, then resets the bar and
                // posts AnimationRunnable kind 2 on liveHandler after 20 ms.
                VUIActivity.showDialog(this.activity);
                this.activity.findViewById(R.id.vw_live_tv).setVisibility(View.VISIBLE);
                this.activity.findViewById(R.id.vw_live_epg).setVisibility(View.VISIBLE);
                this.activity.findViewById(R.id.vw_catch_up).setVisibility(View.VISIBLE);
                this.activity.findViewById(R.id.vw_multiple_screen).setVisibility(View.VISIBLE);
                this.activity.liveProgress.setVisibility(View.VISIBLE);
                // The position is reset before setProgress, so the bar redraws empty and the
                // VuiProgressRunnable posted later counts up from 0.
                this.activity.liveProgressPos = 0;
                this.activity.liveProgress.setProgress(this.activity.liveProgressPos);
                this.activity.liveHandler.postDelayed(new AnimationRunnable(this, 2), 20);
                return;
            case 1:
                // Kind 1 shows nothing when a download starts.
                return;
            case 2:
                VUIActivity.showDialog(this.activity);
                this.activity.findViewById(R.id.vw_serials).setVisibility(View.VISIBLE);
                this.activity.serialsProgress.setVisibility(View.VISIBLE);
                this.activity.seriesProgressPos = 0;
                this.activity.serialsProgress.setProgress(this.activity.seriesProgressPos);
                this.activity.serialsHandler.postDelayed(new AnimationRunnable(this, 3), 20);
                return;
            default:
                VUIActivity.showDialog(this.activity);
                this.activity.findViewById(R.id.vw_movie).setVisibility(View.VISIBLE);
                this.activity.movieProgress.setVisibility(View.VISIBLE);
                this.activity.moviesProgressPos = 0;
                this.activity.movieProgress.setProgress(this.activity.moviesProgressPos);
                this.activity.movieHandler.postDelayed(new AnimationRunnable(this, 4), 20);
                return;
        }
    }
}
