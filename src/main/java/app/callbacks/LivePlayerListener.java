package app.callbacks;

import lantevik.streambox.activity.ExoPlayerLiveActivity;

/**
 * The live player as the listener of its channel list, whose rows play the tapped channel.
 */
public class LivePlayerListener {
    /**
     * Subclasses reach the player and its views through this field.
     */
    public final ExoPlayerLiveActivity activity;

    public LivePlayerListener(ExoPlayerLiveActivity activity) {
        this.activity = activity;
    }
}
