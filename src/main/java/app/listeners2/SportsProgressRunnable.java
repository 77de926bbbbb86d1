/*
 * Drives one SportsActivity section's progress counter from its current value up to 100, one step
 * per 10 ms tick, by reposting itself on that section's handler. The section's views are hidden on
 * the tick that reaches 99. Modes 0 and 3 count movies, 1 and 2 count live TV, and 4 or any other
 * value counts series. SportsActivityCallback posts modes 0, 1 and 5 after a successful request,
 * so that callback never reaches the date-writing modes.
 */
package app.listeners2;

import android.view.View;

import latvtuya.appcom.R;

import lantevik.streambox.activity.ui.SportsActivity;

import app.data.PreferenceReader;

// Steps a section's progress bar by one every 10 ms and hides the section at 99;
// modes 2 to 4 also mark the section's date on every step.
public final class SportsProgressRunnable implements Runnable {
    /**
     * Fixed per instance, and run() reposts this same object, so every tick works on the same
     * section.
     */
    public final int mode;
    public final SportsActivity activity;

    public SportsProgressRunnable(SportsActivity sportsActivity, int i) {
        this.mode = i;
        this.activity = sportsActivity;
    }

    @Override
    public final void run() {
        SportsActivity sportsActivity = this.activity;

        switch (this.mode) {
            case 0: {
                int progress = sportsActivity.movieProgress;
                // Rescheduling stops once the counter is 100. From 0 that takes 100 ticks, with
                // the views gone after the 99th, roughly one second at 10 ms each.
                if (progress < 100) {
                    progress++;
                    sportsActivity.movieProgress = progress;
                    sportsActivity.movieProgressBar.setProgress(progress);
                    // The test reads the field just written, so the hide runs on the tick that
                    // lands on 99. A count starting at 99 or 100 never hides the views through
                    // this runnable.
                    if (sportsActivity.movieProgress == 99) {
                        sportsActivity.findViewById(R.id.vw_movie).setVisibility(View.GONE);
                        sportsActivity.movieProgressBar.setVisibility(View.GONE);
                    }
                    sportsActivity.movieHandler.postDelayed(this, 10);
                }
                return;
            }
            case 1: {
                int progress = sportsActivity.liveProgress;
                if (progress < 100) {
                    progress++;
                    sportsActivity.liveProgress = progress;
                    sportsActivity.liveProgressBar.setProgress(progress);
                    // Hides the same four views that SportsActivityCallback reveals for mode 1,
                    // plus the live bar.
                    if (sportsActivity.liveProgress == 99) {
                        sportsActivity.findViewById(R.id.vw_live_tv).setVisibility(View.GONE);
                        sportsActivity.findViewById(R.id.vw_live_epg).setVisibility(View.GONE);
                        sportsActivity.findViewById(R.id.vw_catch_up).setVisibility(View.GONE);
                        sportsActivity.findViewById(R.id.vw_multiple_screen).setVisibility(View.GONE);
                        sportsActivity.liveProgressBar.setVisibility(View.GONE);
                    }
                    sportsActivity.liveHandler.postDelayed(this, 10);
                }
                return;
            }
            case 2: {
                int progress = sportsActivity.liveProgress;
                if (progress < 100) {
                    progress++;
                    sportsActivity.liveProgress = progress;
                    sportsActivity.liveProgressBar.setProgress(progress);
                    if (sportsActivity.liveProgress == 99) {
                        sportsActivity.findViewById(R.id.vw_live_tv).setVisibility(View.GONE);
                        sportsActivity.findViewById(R.id.vw_live_epg).setVisibility(View.GONE);
                        sportsActivity.findViewById(R.id.vw_catch_up).setVisibility(View.GONE);
                        sportsActivity.findViewById(R.id.vw_multiple_screen).setVisibility(View.GONE);
                        sportsActivity.liveProgressBar.setVisibility(View.GONE);
                    }
                    // Runs on every tick rather than only the last, so a count from 0 writes
                    // date_tv and refreshes the auto-renew status 100 times.
                    sportsActivity.preferences.markDate("date_tv");
                    sportsActivity.updateAutoRenewStatus(PreferenceReader.readDateFlag(sportsActivity.preferences, "date_tv"), "date_tv", Boolean.FALSE);
                    sportsActivity.liveHandler.postDelayed(this, 10);
                }
                return;
            }
            case 3: {
                int progress = sportsActivity.movieProgress;
                if (progress < 100) {
                    progress++;
                    sportsActivity.movieProgress = progress;
                    sportsActivity.movieProgressBar.setProgress(progress);
                    if (sportsActivity.movieProgress == 99) {
                        sportsActivity.findViewById(R.id.vw_movie).setVisibility(View.GONE);
                        sportsActivity.movieProgressBar.setVisibility(View.GONE);
                    }
                    // Per-tick date write for movies, following the same pattern as mode 2.
                    sportsActivity.preferences.markDate("date_movies");
                    sportsActivity.updateAutoRenewStatus(PreferenceReader.readDateFlag(sportsActivity.preferences, "date_movies"), "date_movies", Boolean.FALSE);
                    sportsActivity.movieHandler.postDelayed(this, 10);
                }
                return;
            }
            case 4: {
                int progress = sportsActivity.serialsProgress;
                if (progress < 100) {
                    progress++;
                    sportsActivity.serialsProgress = progress;
                    sportsActivity.serialsProgressBar.setProgress(progress);
                    if (sportsActivity.serialsProgress == 99) {
                        sportsActivity.findViewById(R.id.vw_serials).setVisibility(View.GONE);
                        sportsActivity.serialsProgressBar.setVisibility(View.GONE);
                    }
                    // Per-tick date write for series, following the same pattern.
                    sportsActivity.preferences.markDate("date_series");
                    sportsActivity.updateAutoRenewStatus(PreferenceReader.readDateFlag(sportsActivity.preferences, "date_series"), "date_series", Boolean.FALSE);
                    sportsActivity.serialsHandler.postDelayed(this, 10);
                }
                return;
            }
            default: {
                // Mode 5 and any value above 4 land here, counting series with no date writes.
                int progress = sportsActivity.serialsProgress;
                if (progress < 100) {
                    progress++;
                    sportsActivity.serialsProgress = progress;
                    sportsActivity.serialsProgressBar.setProgress(progress);
                    if (sportsActivity.serialsProgress == 99) {
                        sportsActivity.findViewById(R.id.vw_serials).setVisibility(View.GONE);
                        sportsActivity.serialsProgressBar.setVisibility(View.GONE);
                    }
                    sportsActivity.serialsHandler.postDelayed(this, 10);
                }
                return;
            }
        }
    }
}
