/*
 * Animates one VUIActivity section's progress bar by one step per run, reposting itself on that
 * section's handler every 10 ms until the position reaches 100. Kinds 0 and 3 drive the movies
 * bar, 1 and 2 the live TV bar, and 4 and any other kind the series bar. Kinds 2, 3 and 4 also
 * store and redisplay that section's date on each step. The position fields belong to the
 * activity, so whatever sets them before the first post decides where the count starts.
 */
package app.listeners2;

import android.view.View;

import latvtuya.appcom.R;

import lantevik.streambox.activity.ui.VUIActivity;

import app.data.PreferenceReader;

public final class VuiProgressRunnable implements Runnable {

    public final int kind;
    public final VUIActivity activity;

    public VuiProgressRunnable(VUIActivity activity, int i) {
        this.kind = i;
        this.activity = activity;
    }

    @Override
    public final void run() {
        VUIActivity activity = this.activity;
        switch (this.kind) {
            case 0:
                // Traced from 0: 99 runs bring the position to 99 and hide the views, run 100 sets
                // it to 100 and posts once more, and run 101 stops without reposting, about one
                // second in all. A run that starts at 99 or above never hides the views.
                if (activity.moviesProgressPos < 100) {
                    activity.moviesProgressPos++;
                    activity.movieProgress.setProgress(activity.moviesProgressPos);

                    // The views are hidden at 99, one step before the final setProgress to 100.
                    if (activity.moviesProgressPos == 99) {
                        activity.findViewById(R.id.vw_movie).setVisibility(View.GONE);
                        activity.movieProgress.setVisibility(View.GONE);
                    }
                    // The same instance is reposted, so one object carries the whole count and the
                    // handler holds it for 10 ms between steps.
                    activity.movieHandler.postDelayed(this, 10);
                }
                return;
            case 1:
                if (activity.liveProgressPos < 100) {
                    activity.liveProgressPos++;

                    activity.liveProgress.setProgress(activity.liveProgressPos);

                    if (activity.liveProgressPos == 99) {
                        activity.findViewById(R.id.vw_live_tv).setVisibility(View.GONE);
                        activity.findViewById(R.id.vw_live_epg).setVisibility(View.GONE);
                        activity.findViewById(R.id.vw_catch_up).setVisibility(View.GONE);
                        activity.findViewById(R.id.vw_multiple_screen).setVisibility(View.GONE);
                        activity.liveProgress.setVisibility(View.GONE);
                    }
                    activity.liveHandler.postDelayed(this, 10);
                }
                return;
            case 2:
                if (activity.liveProgressPos < 100) {
                    activity.liveProgressPos++;
                    activity.liveProgress.setProgress(activity.liveProgressPos);

                    if (activity.liveProgressPos == 99) {
                        activity.findViewById(R.id.vw_live_tv).setVisibility(View.GONE);
                        activity.findViewById(R.id.vw_live_epg).setVisibility(View.GONE);
                        activity.findViewById(R.id.vw_catch_up).setVisibility(View.GONE);
                        activity.findViewById(R.id.vw_multiple_screen).setVisibility(View.GONE);
                        activity.liveProgress.setVisibility(View.GONE);
                    }
                    // The live date is stored and the views refreshed on every step, not only at
                    // the end, so the date shows from the first step.
                    activity.prefs.setDate("date_tv");
                    activity.updateDateViews(PreferenceReader.readFlag(activity.prefs, "date_tv"), "date_tv", false);
                    activity.liveHandler.postDelayed(this, 10);
                }
                return;
            case 3:
                if (activity.moviesProgressPos < 100) {
                    activity.moviesProgressPos++;
                    activity.movieProgress.setProgress(activity.moviesProgressPos);

                    if (activity.moviesProgressPos == 99) {
                        activity.findViewById(R.id.vw_movie).setVisibility(View.GONE);
                        activity.movieProgress.setVisibility(View.GONE);
                    }
                    activity.prefs.setDate("date_movies");
                    activity.updateDateViews(PreferenceReader.readFlag(activity.prefs, "date_movies"), "date_movies", false);
                    activity.movieHandler.postDelayed(this, 10);
                }
                return;
            case 4:
                if (activity.seriesProgressPos < 100) {
                    activity.seriesProgressPos++;

                    activity.serialsProgress.setProgress(activity.seriesProgressPos);

                    if (activity.seriesProgressPos == 99) {
                        activity.findViewById(R.id.vw_serials).setVisibility(View.GONE);
                        activity.serialsProgress.setVisibility(View.GONE);
                    }
                    activity.prefs.setDate("date_series");
                    activity.updateDateViews(PreferenceReader.readFlag(activity.prefs, "date_series"), "date_series", false);
                    activity.serialsHandler.postDelayed(this, 10);
                }
                return;
            default:
                // The default kind drives the series bar without updating the date; this is the
                // kind ServerResponseListener posts after a series download succeeds.
                if (activity.seriesProgressPos < 100) {
                    activity.seriesProgressPos++;

                    activity.serialsProgress.setProgress(activity.seriesProgressPos);

                    if (activity.seriesProgressPos == 99) {
                        activity.findViewById(R.id.vw_serials).setVisibility(View.GONE);
                        activity.serialsProgress.setVisibility(View.GONE);
                    }
                    activity.serialsHandler.postDelayed(this, 10);
                }
        }
    }
}
