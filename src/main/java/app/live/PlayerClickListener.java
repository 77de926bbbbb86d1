package app.live;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import androidx.media3.ui.AspectRatioFrameLayout;

import al.LiveChannel;
import app.callbacks.PlayerActionCallback;
import app.config.AppConfig;
import latvtuya.appcom.R;
import lantevik.streambox.activity.ExoPlayerLiveActivity;
import lantevik.streambox.activity.MultipleScreenActivity;

/**
 * The live player's controls, by kind: 0 lock overlay, 1 lock, 2 unlock, 3 retry, 4 hide controls,
 * 5 play/pause, 6 favourite, 7 previous, 8 next, 9 multi-screen, 10 aspect ratio, 11 media info,
 * 12 back, 13 picture in picture, 14 subtitles on/off, 15 video and 16 audio tracks, 17 stream
 * format, 18 channel list, 19 and 20 close list or info, 21 back from info.
 */
public final class PlayerClickListener implements View.OnClickListener {

    public final ExoPlayerLiveActivity activity;
    public final int kind;

    public PlayerClickListener(ExoPlayerLiveActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        ExoPlayerLiveActivity a = activity;
        switch (kind) {
            case 0 -> a.showLockOverlay();
            // Kind 1 toggles the lock. Kind 2 always unlocks.
            case 1 -> a.setLocked(!a.locked);
            case 2 -> a.setLocked(false);
            case 3 -> a.playCurrentChannel();
            case 4 -> a.playerView.hideController();
            case 5 -> {
                a.togglePlayPause();
                // The icon is read after the toggle, so it shows pause while playing.
                a.playButton.setImageResource(a.player.getPlayWhenReady() ? R.drawable.ic_pause : R.drawable.ic_play);
            }
            case 6 -> {
                // Favourites of the account (fav_live): added, or removed when already there.
                LiveChannel channel = AppConfig.channelList.get(AppConfig.position);
                boolean favourite = a.favoritesDb.isFavorite("fav_live", channel.streamId);
                a.favoritesDb.addToRecent("fav_live", channel, favourite ? 0 : Integer.MAX_VALUE);
                // The icon shows the state after the change: a channel that was a favourite now
                // gets the border icon.
                a.favoriteButton.setImageResource(favourite ? R.drawable.ic_favorite_border : R.drawable.ic_favorite);
            }
            case 7 -> a.previousChannel();
            case 8 -> a.nextChannel();
            case 9 -> a.startActivity(new Intent(a, MultipleScreenActivity.class));
            case 10 -> {
                // Fit, fill, zoom, then fit again.
                a.aspectRatioMode = a.aspectRatioMode % 3 + 1;
                a.playerView.setResizeMode(a.aspectRatioMode == 1 ? AspectRatioFrameLayout.RESIZE_MODE_FIT
                        : a.aspectRatioMode == 2 ? AspectRatioFrameLayout.RESIZE_MODE_FILL : AspectRatioFrameLayout.RESIZE_MODE_ZOOM);
            }
            case 11 -> a.setInfoVisible(true);
            case 12 -> a.finish();
            case 13 -> a.enterPip();
            case 14 -> {
                // The button's selected flag holds the subtitle state. It is flipped before being
                // read, so selected passes 0 and unselected passes -1.
                view.setSelected(!view.isSelected());
                new PlayerActionCallback(a).selectTrack(3, view.isSelected() ? 0 : -1);
            }
            case 15 -> a.showTrackSelection(false);
            case 16 -> a.showTrackSelection(true);
            case 17 -> {
                // HLS and MPEG-TS in turn, then the channel is opened again.
                a.settings.setLiveFormat(((SharedPreferences) a.settings.prefs).getInt("live_format", 0) == 1 ? 0 : 1);
                a.recreate();
            }
            case 18 -> a.setChannelListVisible(true);
            case 19 -> a.setChannelListVisible(false);
            // This covers kinds 20 and 21 and any unlisted kind.
            default -> a.setInfoVisible(false);
        }
    }
}
