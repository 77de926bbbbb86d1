package p;

import lantevik.streambox.activity.ExoPlayerLiveActivity;

/**
 * A repeating screen task, by kind: 4 refreshes the live player's resolution and clock every
 * second while the player is started.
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
        ExoPlayerLiveActivity activity = (ExoPlayerLiveActivity) target;
        activity.updateResolution();
        activity.handler.postDelayed(this, 1000L);
    }
}
