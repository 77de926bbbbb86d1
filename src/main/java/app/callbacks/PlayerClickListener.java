/*
 * Handles clicks on ExoPlayerActivity controls, with the action chosen by an integer type fixed at
 * construction. The actions close panels, lock or unlock the screen, cycle the video resize mode,
 * show or hide info, skip to the next episode, open the episode list, restart playback or finish.
 * Every action reads or changes state on the one activity passed in.
 */
package app.callbacks;

import android.view.View;

import androidx.media3.ui.AspectRatioFrameLayout;

import app.common.AnimationEndAction;
import lantevik.streambox.activity.ExoPlayerActivity;

public final class PlayerClickListener implements View.OnClickListener {

    public final ExoPlayerActivity activity;
    public final int type;

    public PlayerClickListener(ExoPlayerActivity activity, int i) {
        this.type = i;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ExoPlayerActivity exoPlayerActivity = this.activity;
        switch (this.type) {
            case 0:
                exoPlayerActivity.closePanels();
                return;
            case 1:
                exoPlayerActivity.showLockOverlay();
                return;
            case 2:
                // Flips the current lock state, so each click alternates between locked and
                // unlocked.
                exoPlayerActivity.setLocked(!exoPlayerActivity.locked);
                return;
            case 3:
                PlayerHideAction onUnlocked = new PlayerHideAction(exoPlayerActivity, 1);
                View lockOverlayContent = exoPlayerActivity.lockOverlayContent;
                // With no overlay view present, the unlock action runs at once with no animation.
                if (lockOverlayContent == null) {
                    onUnlocked.run();
                    return;
                }
                // Any running animation is cancelled and visibility, alpha and scale are reset
                // first, so repeated taps always start from full size. The overlay then grows to
                // 110% over 140 ms, after which AnimationEndAction 26 runs with the unlock action.
                lockOverlayContent.animate().cancel();
                exoPlayerActivity.lockOverlayContent.setVisibility(View.VISIBLE);
                exoPlayerActivity.lockOverlayContent.setAlpha(1f);
                exoPlayerActivity.lockOverlayContent.setScaleX(1f);
                exoPlayerActivity.lockOverlayContent.setScaleY(1f);
                exoPlayerActivity.lockOverlayContent.animate().scaleX(1.10f).scaleY(1.10f).setDuration(140).withEndAction(new AnimationEndAction(26, exoPlayerActivity, onUnlocked)).start();
                return;
            case 4:
                // The click does nothing until both the player and its view exist.
                if (exoPlayerActivity.player != null && exoPlayerActivity.playerView != null) {
                    // Steps through the modes 1 to FILL (mode 2), 2 to ZOOM (mode 3) and 3 to FIT
                    // (mode 1). For example, a click in mode 2 sets ZOOM and stores 3. Any other
                    // stored value becomes 1 without changing the view's resize mode.
                    int i2 = exoPlayerActivity.playbackMode;
                    if (i2 == 1) {
                        exoPlayerActivity.playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL);
                        exoPlayerActivity.playbackMode = 2;
                    } else if (i2 == 2) {
                        exoPlayerActivity.playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_ZOOM);
                        exoPlayerActivity.playbackMode = 3;
                    } else if (i2 != 3) {
                        exoPlayerActivity.playbackMode = 1;
                    } else {
                        exoPlayerActivity.playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
                        exoPlayerActivity.playbackMode = 1;
                    }
                    exoPlayerActivity.player.t1();
                    exoPlayerActivity.playerView.showController();
                    return;
                }
                return;
            case 5:
                exoPlayerActivity.setInfoVisible(true);
                return;
            case 6:
                exoPlayerActivity.finish();
                return;
            case 7:
                exoPlayerActivity.playerView.hideController();
                return;
            case 8:
                exoPlayerActivity.playNextEpisode();
                return;
            case 9:
                exoPlayerActivity.playerView.hideController();
                // The controller and the skip-next layout are hidden before the episode list
                // appears.
                exoPlayerActivity.skipNextLayout.setVisibility(View.GONE);
                exoPlayerActivity.setEpisodeListVisible(true);
                return;
            case 10:
                exoPlayerActivity.restartPlayback();
                return;
            case 11:
                exoPlayerActivity.setInfoVisible(false);
                return;
            // Types 12 and above, as well as negative types, close panels, the same as type 0.
            default:
                exoPlayerActivity.closePanels();
                return;
        }
    }
}
