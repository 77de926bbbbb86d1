package p;

import app.listeners2.HalloweenActivityCallback;
import app.listeners2.SportsActivityCallback;
import lantevik.streambox.activity.ExoPlayerLiveActivity;
import lantevik.streambox.activity.ui.HalloweenActivity;
import lantevik.streambox.activity.ui.SportsActivity;

/**
 * A repeating screen task, by kind: 4 refreshes the live player's resolution and clock every
 * second while the player is started; while a home section loads, its bar counts up to 50 every
 * 20 ms: 14 live, 15 series, 16 movies of the Halloween home, 29 movies of the Sports home.
 */
public final class ProgressRunnable implements Runnable {

    public final Object target;
    public final int kind;

    public ProgressRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Kind 4 always reposts itself, so it keeps running until removed from the handler.
        if (kind == 4) {
            ExoPlayerLiveActivity activity = (ExoPlayerLiveActivity) target;
            activity.updateResolution();
            activity.handler.postDelayed(this, 1000L);
        } else if (kind == 29) {
            SportsActivity sports = ((SportsActivityCallback) target).activity;
            // The counter rises before display, so 50 posts 20 ms apart fill the bar in about one
            // second.
            if (sports.movieProgress < 50) {
                sports.movieProgressBar.setProgress(++sports.movieProgress);
                sports.movieHandler.postDelayed(this, 20);
            }
        } else {
            HalloweenActivity home = ((HalloweenActivityCallback) target).activity;
            // Each bar has its own counter and handler, so the three sections fill independently.
            if (kind == 14 && home.liveProgress < 50) {
                home.liveProgressBar.setProgress(++home.liveProgress);
                home.liveHandler.postDelayed(this, 20);
            } else if (kind == 15 && home.serialsProgress < 50) {
                home.serialsProgressBar.setProgress(++home.serialsProgress);
                home.serialsHandler.postDelayed(this, 20);
            } else if (kind == 16 && home.movieProgress < 50) {
                home.movieProgressBar.setProgress(++home.movieProgress);
                home.movieHandler.postDelayed(this, 20);
            }
        }
    }
}
