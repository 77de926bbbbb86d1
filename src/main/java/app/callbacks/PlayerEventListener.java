/*
 * One listener class serves two players. target is cast by kind, to LauncherActivity for kind 2
 * and to ExoPlayerLiveActivity otherwise, so a mismatched target fails the cast. For the launcher,
 * reaching state 4 or any error moves on, unless the activity is finishing. For the live player,
 * state changes, play changes and errors update its controls.
 */
package app.callbacks;

import android.view.View;
import android.widget.Toast;

import lantevik.streambox.activity.ExoPlayerLiveActivity;
import lantevik.streambox.activity.LauncherActivity;
import latvtuya.appcom.R;
import player.PlaybackException;
import player.PlayerListener;
import v1.Tracks;

// Player events: kind 2 moves LauncherActivity on when the splash audio ends or fails; other kinds
// keep ExoPlayerLiveActivity's spinner, play button, track buttons and error state in step with the player.
public final class PlayerEventListener implements PlayerListener {
    public final Object target;
    public final int kind;

    public PlayerEventListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onStateUpdate(int state) {
        if (kind == 2) {
            if (state == 4 && !((LauncherActivity) target).isFinishing()) ((LauncherActivity) target).proceedToNextScreen();
            return;
        }
        ExoPlayerLiveActivity activity = (ExoPlayerLiveActivity) target;
        // The spinner shows only in state 2 and is hidden in every other state.
        activity.playerProgressBar.setVisibility(state == 2 ? View.VISIBLE : View.GONE);
        if (state == 3) {
            // In state 3, the resolution and the three track-type icons are refreshed from the
            // player's current tracks.
            activity.updateResolution();
            Tracks tracks = activity.player.getCurrentTracks();
            activity.updateControlIcons(tracks.containsType(3), tracks.containsType(2), tracks.containsType(1));
        }
    }

    @Override
    public void onIsPlayingChanged(boolean isPlaying) {
        if (kind != 2) {
            ((ExoPlayerLiveActivity) target).playButton.setImageResource(isPlaying ? R.drawable.ic_pause : R.drawable.ic_play);
        }
    }

    @Override
    public void onPlayerError(PlaybackException error) {
        if (kind == 2) {
            if (!((LauncherActivity) target).isFinishing()) ((LauncherActivity) target).proceedToNextScreen();
            return;
        }
        ExoPlayerLiveActivity activity = (ExoPlayerLiveActivity) target;
        activity.playerProgressBar.setVisibility(View.GONE);
        // On error only the reset button is left, with previous and next hidden, and a
        // connection-error toast is shown.
        activity.resetButton.setVisibility(View.VISIBLE);
        activity.previousButton.setVisibility(View.GONE);
        activity.nextButton.setVisibility(View.GONE);
        Toast.makeText(activity, activity.getString(R.string.err_server_not_connected), Toast.LENGTH_SHORT).show();
    }
}
