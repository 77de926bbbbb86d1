/*
 * Advances one of HalloweenActivity's section progress counters by one per tick and reposts itself
 * on that section's handler. The counter and bar climb to 100, and the section's views are hidden
 * on the tick that reaches 99. Mode picks the section: 0 and 3 drive movies, 1 and 2 drive live
 * TV, and 4 or any other value drives series. The counters are fields on the activity, so each run
 * continues from whatever value they hold when it first executes. HalloweenActivityCallback posts
 * modes 1, 5 and 0 after a successful request.
 */
package app.listeners2;

import android.view.View;

import latvtuya.appcom.R;

import lantevik.streambox.activity.ui.HalloweenActivity;

import app.data.PreferenceReader;

// Steps a section's progress bar by one every 10 ms and hides the section at 99;
// modes 2 to 4 also mark the section's date on every step.
public final class HalloweenProgressRunnable implements Runnable {
    /**
     * Selects the counter, handler and views. Modes 2, 3 and 4 differ from their plain
     * counterparts only in writing the date key on each tick.
     */
    public final int mode;
    public final HalloweenActivity activity;

    public HalloweenProgressRunnable(HalloweenActivity halloweenActivity, int i) {
        this.mode = i;
        this.activity = halloweenActivity;
    }

    @Override
    public final void run() {
        HalloweenActivity halloweenActivity = this.activity;

        switch (this.mode) {
            case 0: {
                int progress = halloweenActivity.movieProgress;
                // The < 100 test is the only end condition: once the counter is 100, nothing is
                // reposted and the chain stops by itself. From 0, the views go after 99 ticks,
                // about 990 ms at 10 ms each, and one more tick reaches 100.
                if (progress < 100) {
                    progress++;
                    halloweenActivity.movieProgress = progress;
                    halloweenActivity.movieProgressBar.setProgress(progress);
                    // Hiding at 99 means the final tick to 100 only updates a bar that is already
                    // hidden. A count that starts at 99 or 100 never hides the views through this
                    // runnable.
                    if (halloweenActivity.movieProgress == 99) {
                        halloweenActivity.findViewById(R.id.vw_movie).setVisibility(View.GONE);
                        halloweenActivity.movieProgressBar.setVisibility(View.GONE);
                    }
                    // Reposts this same instance, so mode and activity stay fixed for the whole
                    // count.
                    halloweenActivity.movieHandler.postDelayed(this, 10);
                }
                return;
            }
            case 1: {
                int progress = halloweenActivity.liveProgress;
                if (progress < 100) {
                    progress++;
                    halloweenActivity.liveProgress = progress;
                    halloweenActivity.liveProgressBar.setProgress(progress);
                    // Hides the four live views that the callback's onStart reveals, plus the live
                    // bar.
                    if (halloweenActivity.liveProgress == 99) {
                        halloweenActivity.findViewById(R.id.vw_live_tv).setVisibility(View.GONE);
                        halloweenActivity.findViewById(R.id.vw_live_epg).setVisibility(View.GONE);
                        halloweenActivity.findViewById(R.id.vw_catch_up).setVisibility(View.GONE);
                        halloweenActivity.findViewById(R.id.vw_multiple_screen).setVisibility(View.GONE);
                        halloweenActivity.liveProgressBar.setVisibility(View.GONE);
                    }
                    halloweenActivity.liveHandler.postDelayed(this, 10);
                }
                return;
            }
            case 2: {
                int progress = halloweenActivity.liveProgress;
                if (progress < 100) {
                    progress++;
                    halloweenActivity.liveProgress = progress;
                    halloweenActivity.liveProgressBar.setProgress(progress);
                    if (halloweenActivity.liveProgress == 99) {
                        halloweenActivity.findViewById(R.id.vw_live_tv).setVisibility(View.GONE);
                        halloweenActivity.findViewById(R.id.vw_live_epg).setVisibility(View.GONE);
                        halloweenActivity.findViewById(R.id.vw_catch_up).setVisibility(View.GONE);
                        halloweenActivity.findViewById(R.id.vw_multiple_screen).setVisibility(View.GONE);
                        halloweenActivity.liveProgressBar.setVisibility(View.GONE);
                    }
                    // Because this runs on every tick, a count from 0 writes date_tv and refreshes
                    // the auto-renew status 100 times, each time passing FALSE as a successful
                    // request does.
                    halloweenActivity.preferences.markDate("date_tv");
                    halloweenActivity.updateAutoRenewStatus(PreferenceReader.readDateFlag(halloweenActivity.preferences, "date_tv"), "date_tv", Boolean.FALSE);
                    halloweenActivity.liveHandler.postDelayed(this, 10);
                }
                return;
            }
            case 3: {
                int progress = halloweenActivity.movieProgress;
                if (progress < 100) {
                    progress++;
                    halloweenActivity.movieProgress = progress;
                    halloweenActivity.movieProgressBar.setProgress(progress);
                    if (halloweenActivity.movieProgress == 99) {
                        halloweenActivity.findViewById(R.id.vw_movie).setVisibility(View.GONE);
                        halloweenActivity.movieProgressBar.setVisibility(View.GONE);
                    }
                    // Same per-tick write as mode 2, applied to date_movies and the movie counter.
                    halloweenActivity.preferences.markDate("date_movies");
                    halloweenActivity.updateAutoRenewStatus(PreferenceReader.readDateFlag(halloweenActivity.preferences, "date_movies"), "date_movies", Boolean.FALSE);
                    halloweenActivity.movieHandler.postDelayed(this, 10);
                }
                return;
            }
            case 4: {
                int progress = halloweenActivity.serialsProgress;
                if (progress < 100) {
                    progress++;
                    halloweenActivity.serialsProgress = progress;
                    halloweenActivity.serialsProgressBar.setProgress(progress);
                    if (halloweenActivity.serialsProgress == 99) {
                        halloweenActivity.findViewById(R.id.vw_serials).setVisibility(View.GONE);
                        halloweenActivity.serialsProgressBar.setVisibility(View.GONE);
                    }
                    // Same per-tick write, applied to date_series and the serials counter.
                    halloweenActivity.preferences.markDate("date_series");
                    halloweenActivity.updateAutoRenewStatus(PreferenceReader.readDateFlag(halloweenActivity.preferences, "date_series"), "date_series", Boolean.FALSE);
                    halloweenActivity.serialsHandler.postDelayed(this, 10);
                }
                return;
            }
            default: {
                // Mode 5 from the callback lands here, counting series without any date writes.
                int progress = halloweenActivity.serialsProgress;
                if (progress < 100) {
                    progress++;
                    halloweenActivity.serialsProgress = progress;
                    halloweenActivity.serialsProgressBar.setProgress(progress);
                    if (halloweenActivity.serialsProgress == 99) {
                        halloweenActivity.findViewById(R.id.vw_serials).setVisibility(View.GONE);
                        halloweenActivity.serialsProgressBar.setVisibility(View.GONE);
                    }
                    halloweenActivity.serialsHandler.postDelayed(this, 10);
                }
                return;
            }
        }
    }
}
