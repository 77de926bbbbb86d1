/*
 * Animates the Ramadan screen's three loading bars from one Runnable, with the branch picked by
 * mode. Each run adds one to the movie, live or serials counter kept on the activity and shows it
 * on that bar. It hides the section's views when the count reaches 99 and reposts on the section's
 * handler every 10 ms until 100. Modes 2 to 4 also remove a date key and pass its read-back value
 * to updateAutoRenewStatus on each tick. Unlike the Glossy task, there is no slider branch, so
 * these mode numbers differ from it.
 */
package app.listeners2;

import android.view.View;

import latvtuya.appcom.R;

import lantevik.streambox.activity.ui.RamadanActivity;

import app.data.PreferenceReader;

// Steps one of the Ramadan screen's loading bars, chosen by mode.
public final class RamadanProgressTask implements Runnable {
    /**
     * Screen that owns every counter, bar, handler and the preferences this task changes, so other
     * tasks on the same handler advance the same count.
     */
    public final RamadanActivity activity;
    /**
     * 0 movie bar, 1 live bar, 2 live bar with date_tv reset, 3 movie bar with date_movies reset,
     * 4 serials bar with date_series reset, any other value the serials bar.
     */
    public final int mode;

    public RamadanProgressTask(RamadanActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                // One step per run. From 0 that is 100 runs about 10 ms apart, and the run that
                // then sees 100 stops reposting.
                if (activity.movieProgress < 100) {
                    activity.movieProgress++;
                    activity.movieProgressBar.setProgress(activity.movieProgress);
                    // Hiding happens on the step to 99, not on 100. A counter that enters at 99
                    // goes to 100 and leaves the views visible.
                    if (activity.movieProgress == 99) {
                        activity.findViewById(R.id.vw_movie).setVisibility(View.GONE);
                        activity.movieProgressBar.setVisibility(View.GONE);
                    }
                    activity.movieHandler.postDelayed(this, 10);
                }
                break;

            case 1:
                if (activity.liveProgress < 100) {
                    activity.liveProgress++;
                    activity.liveProgressBar.setProgress(activity.liveProgress);
                    // The live section hides four views at once: TV, EPG, catch-up and multiple
                    // screen, plus the bar.
                    if (activity.liveProgress == 99) {
                        activity.findViewById(R.id.vw_live_tv).setVisibility(View.GONE);
                        activity.findViewById(R.id.vw_live_epg).setVisibility(View.GONE);
                        activity.findViewById(R.id.vw_catch_up).setVisibility(View.GONE);
                        activity.findViewById(R.id.vw_multiple_screen).setVisibility(View.GONE);
                        activity.liveProgressBar.setVisibility(View.GONE);
                    }
                    activity.liveHandler.postDelayed(this, 10);
                }
                break;

            case 2:
                if (activity.liveProgress < 100) {
                    activity.liveProgress++;
                    activity.liveProgressBar.setProgress(activity.liveProgress);
                    if (activity.liveProgress == 99) {
                        activity.findViewById(R.id.vw_live_tv).setVisibility(View.GONE);
                        activity.findViewById(R.id.vw_live_epg).setVisibility(View.GONE);
                        activity.findViewById(R.id.vw_catch_up).setVisibility(View.GONE);
                        activity.findViewById(R.id.vw_multiple_screen).setVisibility(View.GONE);
                        activity.liveProgressBar.setVisibility(View.GONE);
                    }
                    // This runs on every tick. The key is removed, then readValue's result for it
                    // is handed to updateAutoRenewStatus with false before the next tick is
                    // posted.
                    activity.preferences.remove("date_tv");
                    activity.updateAutoRenewStatus(PreferenceReader.readValue(activity.preferences, "date_tv"), "date_tv", false);
                    activity.liveHandler.postDelayed(this, 10);
                }
                break;

            case 3:
                if (activity.movieProgress < 100) {
                    activity.movieProgress++;
                    activity.movieProgressBar.setProgress(activity.movieProgress);
                    if (activity.movieProgress == 99) {
                        activity.findViewById(R.id.vw_movie).setVisibility(View.GONE);
                        activity.movieProgressBar.setVisibility(View.GONE);
                    }
                    activity.preferences.remove("date_movies");
                    activity.updateAutoRenewStatus(PreferenceReader.readValue(activity.preferences, "date_movies"), "date_movies", false);
                    activity.movieHandler.postDelayed(this, 10);
                }
                break;

            case 4:
                if (activity.serialsProgress < 100) {
                    activity.serialsProgress++;
                    activity.serialsProgressBar.setProgress(activity.serialsProgress);
                    if (activity.serialsProgress == 99) {
                        activity.findViewById(R.id.vw_serials).setVisibility(View.GONE);
                        activity.serialsProgressBar.setVisibility(View.GONE);
                    }
                    activity.preferences.remove("date_series");
                    activity.updateAutoRenewStatus(PreferenceReader.readValue(activity.preferences, "date_series"), "date_series", false);
                    // The series reset follows the same per-tick order: remove, read back, update
                    // status, repost.
                    activity.serialsHandler.postDelayed(this, 10);
                }
                break;

            default:
                if (activity.serialsProgress < 100) {
                    activity.serialsProgress++;
                    activity.serialsProgressBar.setProgress(activity.serialsProgress);
                    if (activity.serialsProgress == 99) {
                        activity.findViewById(R.id.vw_serials).setVisibility(View.GONE);
                        activity.serialsProgressBar.setVisibility(View.GONE);
                    }
                    // Fallback covers any mode from 5 up, as well as negative values.
                    activity.serialsHandler.postDelayed(this, 10);
                }
                break;
        }
    }
}
