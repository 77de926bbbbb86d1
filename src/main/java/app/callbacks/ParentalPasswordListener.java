package app.callbacks;

import app.dialogs.ActionCallback;
import lantevik.streambox.activity.ExoPlayerLiveActivity;

/**
 * Plays the live player's locked channel once the parental password is accepted.
 */
public final class ParentalPasswordListener implements ActionCallback {

    public final ExoPlayerLiveActivity activity;

    public ParentalPasswordListener(ExoPlayerLiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrimary() {
        // This runs only after the dialog accepted the password, and it plays whichever channel is
        // current then.
        activity.playCurrentChannel();
    }
}
