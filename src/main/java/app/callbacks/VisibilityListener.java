package app.callbacks;

import interfaces.ItemListener;
import lantevik.streambox.activity.ExoPlayerActivity;

// The player's episode list: a chosen episode plays on this player screen.
public final class VisibilityListener implements ItemListener {
    /**
     * The player screen whose episode list starts the chosen episode here.
     */
    public final ExoPlayerActivity activity;

    public VisibilityListener(ExoPlayerActivity activity) {
        this.activity = activity;
    }
}
