package app.callbacks;

import android.view.View;

import lantevik.streambox.activity.ExoPlayerLiveActivity;
import lantevik.streambox.utils.player.CustomPlayerView;
import v1.TracksGroup;

/**
 * The live player's controller listener (a shown controller is hidden by the first back key on a
 * TV box), its channel list listener and the target of its track dialogs.
 */
public final class PlayerActionCallback extends LivePlayerListener implements CustomPlayerView.ControllerVisibilityListener {

    public PlayerActionCallback(ExoPlayerLiveActivity activity) {
        super(activity);
    }

    @Override
    public void onVisibilityChanged(int visibility) {
        // This is true while the controller is shown, so the next back key hides it instead of
        // leaving.
        activity.pendingControllerHide = visibility == View.VISIBLE;
    }

    // Selects the index-th track among the player's tracks of a type (1 audio, 2 video), counted
    // over its groups in order; -1 clears the choice (automatic).
    public void selectTrack(int type, int index) {
        int k = 0;
        for (TracksGroup group : activity.player.getCurrentTracks().groups) {
            if (group.type == type) {
                for (int j = 0; j < group.length; j++) {
                    // k counts across groups. For example, with groups of 2 and 3 tracks, index 3
                    // selects the second track of the second group. -1 matches no track, so all
                    // are cleared.
                    group.trackSelected[j] = k++ == index;
                }
            }
        }
    }
}
