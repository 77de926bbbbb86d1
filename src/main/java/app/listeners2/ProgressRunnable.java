/*
 * Animates one of three progress bars on OneUIActivity by rescheduling itself every 10 ms. Each
 * run adds 1 to the activity's movies, live or series counter, shows it on the bar, and posts
 * itself again on that section's handler until the counter reaches 100. Kinds 0 and 3 drive
 * movies, 1 and 2 drive live, and 4 and every other value drive series. The counters, bars and
 * handlers belong to the activity, so tasks for the same section advance one shared counter. Kinds
 * 2, 3 and 4 also refresh a stored date and call loadData on every tick.
 */
package app.listeners2;

import android.view.View;

import app.data.PreferenceReader;

import latvtuya.appcom.R;

import lantevik.streambox.activity.ui.OneUIActivity;

public final class ProgressRunnable implements Runnable {
    // Selects which progress bar this task advances and whether it reloads data.
    public final int kind;
    public final OneUIActivity activity;

    public ProgressRunnable(OneUIActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: {
                // Starting from 0, the run that lifts the counter to 99 hides the movie overlay
                // and bar. The next run lifts it to 100 and reposts once more, and the run after
                // that sees 100 and stops posting. So the bar is already hidden before it shows
                // 100.
                if (activity.progressMovie < 100) {
                    activity.progressMovie += 1;
                    activity.pbMovie.setProgress(activity.progressMovie);
                    // Views are hidden only when the counter equals exactly 99. A counter that is
                    // already 100 or more when the task runs changes nothing, views included.
                    if (activity.progressMovie == 99) {
                        activity.findViewById(R.id.vw_movie).setVisibility(View.GONE);
                        activity.pbMovie.setVisibility(View.GONE);
                    }
                    activity.handlerMovie.postDelayed(this, 10L);
                }
                break;
            }
            case 1: {
                // The live section has one counter and bar but four overlay views, all hidden at
                // 99 together with the bar.
                if (activity.progressLive < 100) {
                    activity.progressLive += 1;
                    activity.pbLive.setProgress(activity.progressLive);
                    if (activity.progressLive == 99) {
                        activity.findViewById(R.id.vw_live_tv).setVisibility(View.GONE);
                        activity.findViewById(R.id.vw_live_epg).setVisibility(View.GONE);
                        activity.findViewById(R.id.vw_catch_up).setVisibility(View.GONE);
                        activity.findViewById(R.id.vw_multiple_screen).setVisibility(View.GONE);
                        activity.pbLive.setVisibility(View.GONE);
                    }
                    activity.handlerLive.postDelayed(this, 10L);
                }
                break;
            }
            case 2: {
                // Same animation as kind 1, but every tick also calls updateDate on date_tv and
                // passes the value read back under that key to loadData with false. Starting from
                // 0, loadData therefore runs 100 times.
                if (activity.progressLive < 100) {
                    activity.progressLive += 1;
                    activity.pbLive.setProgress(activity.progressLive);
                    if (activity.progressLive == 99) {
                        activity.findViewById(R.id.vw_live_tv).setVisibility(View.GONE);
                        activity.findViewById(R.id.vw_live_epg).setVisibility(View.GONE);
                        activity.findViewById(R.id.vw_catch_up).setVisibility(View.GONE);
                        activity.findViewById(R.id.vw_multiple_screen).setVisibility(View.GONE);
                        activity.pbLive.setVisibility(View.GONE);
                    }
                    activity.prefs.updateDate("date_tv");
                    activity.loadData(PreferenceReader.read(activity.prefs, "date_tv"),
                            "date_tv", false);
                    activity.handlerLive.postDelayed(this, 10L);
                }
                break;
            }
            case 3: {
                if (activity.progressMovie < 100) {
                    activity.progressMovie += 1;
                    activity.pbMovie.setProgress(activity.progressMovie);
                    if (activity.progressMovie == 99) {
                        activity.findViewById(R.id.vw_movie).setVisibility(View.GONE);
                        activity.pbMovie.setVisibility(View.GONE);
                    }
                    // Movie counterpart of kind 2's per-tick refresh, keyed by date_movies.
                    activity.prefs.updateDate("date_movies");
                    activity.loadData(PreferenceReader.read(activity.prefs, "date_movies"),
                            "date_movies", false);
                    activity.handlerMovie.postDelayed(this, 10L);
                }
                break;
            }
            case 4: {
                if (activity.progressSeries < 100) {
                    activity.progressSeries += 1;
                    activity.pbSeries.setProgress(activity.progressSeries);
                    if (activity.progressSeries == 99) {
                        activity.findViewById(R.id.vw_serials).setVisibility(View.GONE);
                        activity.pbSeries.setVisibility(View.GONE);
                    }
                    // Series counterpart of the same per-tick refresh, keyed by date_series.
                    activity.prefs.updateDate("date_series");
                    activity.loadData(PreferenceReader.read(activity.prefs, "date_series"),
                            "date_series", false);
                    activity.handlerSeries.postDelayed(this, 10L);
                }
                break;
            }
            // Any kind above 4 or below 0 animates the series bar like kind 4, without the date
            // refresh or loadData.
            default: {
                if (activity.progressSeries < 100) {
                    activity.progressSeries += 1;
                    activity.pbSeries.setProgress(activity.progressSeries);
                    if (activity.progressSeries == 99) {
                        activity.findViewById(R.id.vw_serials).setVisibility(View.GONE);
                        activity.pbSeries.setVisibility(View.GONE);
                    }
                    activity.handlerSeries.postDelayed(this, 10L);
                }
                break;
            }
        }
    }
}
