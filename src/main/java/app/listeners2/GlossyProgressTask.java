/*
 * Drives the Glossy screen's timed animations from one Runnable whose mode picks a branch. Each
 * bar branch adds one to a counter on the activity, pushes it to that section's bar and reposts
 * itself every 10 ms until the counter reaches 100. The slider branch moves the pager on every 5
 * s. All counters, bars, handlers, the slider list and page index live on the activity, so several
 * tasks can share and advance the same counter. Modes 3 to 5 also reset a preference date key on
 * each tick.
 */
package app.listeners2;

import android.view.View;

import java.util.ArrayList;

import latvtuya.appcom.R;

import lantevik.streambox.activity.ui.GlossyActivity;

import app.data.PreferenceReader;

// Steps one of the Glossy screen's loading bars or its slider, chosen by mode.
public final class GlossyProgressTask implements Runnable {
    /**
     * Screen whose public fields hold every value run reads and changes: the three counters with
     * their bars and handlers, the slider items, pager and page index, and the preferences.
     */
    public final GlossyActivity activity;
    /**
     * Branch in run: 0 movie bar, 1 live bar, 2 slider, 3 live bar with date_tv reset, 4 movie bar
     * with date_movies reset, 5 serials bar with date_series reset, any other value the serials
     * bar.
     */
    public final int mode;

    public GlossyProgressTask(GlossyActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                // From 0 the counter takes 100 ticks to reach 100, about a second at 10 ms each.
                // The run that then finds 100 posts nothing, which ends the loop.
                if (activity.movieProgress < 100) {
                    activity.movieProgress++;
                    activity.movieProgressBar.setProgress(activity.movieProgress);
                    // Views are hidden on the tick that makes the count 99, one tick before the
                    // last step to 100. A counter that starts at 99 or above never hits this and
                    // leaves them shown.
                    if (activity.movieProgress == 99) {
                        activity.findViewById(R.id.vw_movie).setVisibility(View.GONE);
                        activity.movieProgressBar.setVisibility(View.GONE);
                    }
                    // The task reposts itself on movieHandler, so removing it from that handler
                    // stops the loop early.
                    activity.movieHandler.postDelayed(this, 10);
                }
                break;


            case 1:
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
                    activity.liveHandler.postDelayed(this, 10);
                }
                break;

            case 2:
                ArrayList<?> sliderItems = activity.sliderItems;
                // The slider needs a pager and at least two items. With 0 or 1 items it returns
                // without reposting, so rotation stops until the task is posted again.
                if (activity.viewPager != null && sliderItems.size() > 1) {
                    // Modulo wraps the index: with 3 items it goes 0, 1, 2, 0.
                    activity.pageIndex = (activity.pageIndex + 1) % sliderItems.size();
                    activity.viewPager.setCurrentItem(activity.pageIndex);
                    // Slides change every 5000 ms, much slower than the 10 ms bar ticks.
                    activity.sliderHandler.postDelayed(this, 5000);
                }
                break;

            case 3:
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
                    // This runs on every tick, not once. The key is removed, then whatever
                    // readValue now gives for it goes to updateAutoRenewStatus with false.
                    activity.preferences.remove("date_tv");
                    activity.updateAutoRenewStatus(PreferenceReader.readValue(activity.preferences, "date_tv"), "date_tv", false);
                    activity.liveHandler.postDelayed(this, 10);
                }
                break;

            case 4:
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

            case 5:
                if (activity.serialsProgress < 100) {
                    activity.serialsProgress++;
                    activity.serialsProgressBar.setProgress(activity.serialsProgress);
                    if (activity.serialsProgress == 99) {
                        activity.findViewById(R.id.vw_serials).setVisibility(View.GONE);
                        activity.serialsProgressBar.setVisibility(View.GONE);
                    }
                    activity.preferences.remove("date_series");
                    activity.updateAutoRenewStatus(PreferenceReader.readValue(activity.preferences, "date_series"), "date_series", false);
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
                    activity.serialsHandler.postDelayed(this, 10);
                }
                break;
        }
    }
}
