package app.callbacks;

import lantevik.streambox.activity.ExoPlayerActivity;

// After the unlock button's animation (kind 1): the player screen unlocks.
public final class PlayerHideAction implements Runnable {
    public final ExoPlayerActivity activity;

    /**
     * kind is not kept, so every run unlocks.
     */
    public PlayerHideAction(ExoPlayerActivity activity, int kind) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.setLocked(false);
    }
}
