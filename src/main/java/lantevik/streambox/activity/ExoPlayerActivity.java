/*
 * Full-screen video player for the items in the static playlist, with the one playing at
 * AppConfig.videoStreamIndex. Callers either fill both before starting it or pass a single URL
 * through intent(), which replaces the playlist. Player state changes drive the flow: buffering
 * toggles the spinner, the ready state runs resume, and the end moves to the next item. For movies
 * and series, progress is kept in percent in the movie_seek or epi_seek table per stream id, title
 * and user. savePosition writes it on pause and before the next item, and resume reads it.
 * Buttons, the lock overlay and the episode and info panels are wired through PlayerClickListener.
 */
package lantevik.streambox.activity;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.net.CookieManager;
import java.util.ArrayList;

import app.base.BaseActivity;
import app.callbacks.PlayerClickListener;
import app.callbacks.SystemServiceHelper;
import app.callbacks.VisibilityListener;
import app.config.AppConfig;
import app.ui2.SelectableListAdapter;
import app.utils.CryptoUtils;
import lantevik.streambox.utils.helper.DatabaseHelper;
import lantevik.streambox.utils.player.CustomPlayerView;
import latvtuya.appcom.R;
import model.CardItem;
import player.PlaybackException;
import player.PlaybackPlayer;
import player.PlayerListener;
import v1.MediaItem;

/**
 * Plays movies, episodes, downloads and single URLs. The videos it steps through are playlist
 * (AppConfig.videoStreamIndex the one playing), or the "video_name" / "video_url" extras; a movie
 * or episode ("player_type" movie or series) resumes where it stopped and saves how far it got.
 */
public class ExoPlayerActivity extends BaseActivity {
    public static CookieManager cookieManager = new CookieManager();
    /**
     * Static so the screen that starts the player can fill it beforehand;
     * AppConfig.videoStreamIndex must be a valid index into it.
     */
    public static ArrayList<CardItem> playlist = new ArrayList<>();
    public String playerType;
    public PlaybackPlayer player;
    public CustomPlayerView playerView;
    public int playbackMode = 1;
    public boolean locked;
    public View lockOverlay, lockOverlayContent, skipNextLayout;
    public RecyclerView episodeList;
    public DatabaseHelper db;

    // The player screen for one video.
    public static Intent intent(Context context, String type, String name, String url) {
        return new Intent(context, ExoPlayerActivity.class).putExtra("player_type", type)
                .putExtra("video_name", name).putExtra("video_url", url);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_player_movie;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        db = new DatabaseHelper(this);
        playerType = String.valueOf(getIntent().getStringExtra("player_type"));
        String url = getIntent().getStringExtra("video_url");
        // A direct URL makes a one-item playlist with the URL as both id and url, starting at
        // index 0.
        if (url != null) {
            CardItem item = new CardItem(url, getIntent().getStringExtra("video_name"), "");
            item.url = url;
            playlist = new ArrayList<>();
            playlist.add(item);
            AppConfig.videoStreamIndex = 0;
        }
        playerView = findViewById(R.id.nSoftsPlayerView);
        player = new PlaybackPlayer(this);
        playerView.setPlayer(player);
        player.listeners.add(new PlayerListener() {
            @Override
            public void onStateUpdate(int state) {
                // State 2 shows the spinner, 3 tries to resume and 4 advances to the next item.
                findViewById(R.id.pb_player).setVisibility(state == 2 ? View.VISIBLE : View.GONE);
                if (state == 3) resume();
                if (state == 4) playNextEpisode();
            }

            @Override
            public void onPlayerError(PlaybackException error) {
                Toast.makeText(ExoPlayerActivity.this, R.string.err_server_not_connected, Toast.LENGTH_SHORT).show();
            }
        });
        lockOverlay = findViewById(R.id.player_lock_overlay);
        lockOverlayContent = findViewById(R.id.player_lock_overlay_content);
        skipNextLayout = findViewById(R.id.iv_next);
        episodeList = findViewById(R.id.rv_dialog);
        episodeList.setLayoutManager(new LinearLayoutManager(this));
        // The channel or episode list button appears only when there is more than one item.
        findViewById(R.id.ll_channels_list).setVisibility(playlist.size() > 1 ? View.VISIBLE : View.GONE);
        // Each view's position in this array is the action number passed to PlayerClickListener,
        // so reordering the array changes what the buttons do.
        int[] ids = {R.id.vw_close, R.id.player_lock_overlay, R.id.exo_lock, R.id.btn_unlock_player, R.id.ll_aspect_ratio,
                R.id.exo_media_info, R.id.iv_back_player, R.id.exo_controller_close, R.id.iv_next, R.id.ll_channels_list,
                R.id.iv_reset, R.id.back_player_info};
        for (int i = 0; i < ids.length; i++) findViewById(ids[i]).setOnClickListener(new PlayerClickListener(this, i));
        findViewById(R.id.iv_play).setOnClickListener(view -> {
            // The icon is set after the toggle, so it shows pause while playing and play while
            // paused.
            player.setPlayWhenReady(!player.getPlayWhenReady());
            ((ImageView) view).setImageResource(player.getPlayWhenReady() ? R.drawable.ic_pause : R.drawable.ic_play);
        });
        playSelectedStream();
    }

    // Plays playlist's video at AppConfig.videoStreamIndex.
    public void playSelectedStream() {
        CardItem item = playlist.get(AppConfig.videoStreamIndex);
        ((TextView) findViewById(R.id.tv_player_title)).setText(item.title);
        // The skip button appears only when a later item exists.
        skipNextLayout.setVisibility(AppConfig.videoStreamIndex + 1 < playlist.size() ? View.VISIBLE : View.GONE);
        player.setMediaItem(MediaItem.fromUri(Uri.parse(item.url)));
        player.prepare();
        player.setPlayWhenReady(true);
    }

    // A movie or episode seen before goes on from where it stopped.
    void resume() {
        CardItem item = playlist.get(AppConfig.videoStreamIndex);
        long percent = db.getSeek(table(), item.id, item.title), duration = player.getDuration();
        // Seeks only while playback is still at 0, so a later return to the ready state doesn't
        // jump back. For 40 percent of a 3,600,000 ms video, it seeks to 1,440,000 ms.
        if (percent > 0 && duration > 0 && player.getCurrentPosition() == 0) player.seekTo(duration * percent / 100);
    }

    String table() {
        // Any type other than "series" uses movie_seek.
        return playerType.equals("series") ? "epi_seek" : "movie_seek";
    }

    // Saves how far (in percent) the movie or episode playing got; a finished one is forgotten.
    public void savePosition() {
        long duration = player.getDuration();
        // Single URLs, other types and videos of unknown length save nothing.
        if (!(playerType.equals("movie") || playerType.equals("series")) || duration <= 0) return;
        CardItem item = playlist.get(AppConfig.videoStreamIndex);
        // Integer percent: 30 minutes of a 100-minute video gives 30, and less than 1 percent
        // gives 0, so nothing is saved.
        long percent = player.getCurrentPosition() * 100 / duration;
        // The old row is removed first, so saving never stacks rows for the same stream, title and
        // user.
        db.database.delete(table(), "stream_id=? AND title=? AND user_id=?", new String[]{item.id, item.title, db.sharedPref.getUserId()});
        if (percent > 0 && percent < 95) {
            ContentValues v = new ContentValues();
            v.put("stream_id", item.id);
            v.put("title", item.title);
            v.put("seek", percent);
            v.put("user_id", db.sharedPref.getUserId());
            db.database.insert(table(), null, v);
        }
    }

    public void playNextEpisode() {
        // On the last item nothing happens, and playback stays ended.
        if (AppConfig.videoStreamIndex + 1 < playlist.size()) {
            // Saved before the index moves, so the position goes to the item that was playing.
            savePosition();
            AppConfig.videoStreamIndex++;
            playSelectedStream();
        }
    }

    // Starts the video over; after a failed start, it is opened again.
    public void restartPlayback() {
        player.prepare();
        player.seekTo(0);
        player.setPlayWhenReady(true);
    }

    public void closePanels() {
        setEpisodeListVisible(false);
        setInfoVisible(false);
        playerView.showController();
    }

    public void setEpisodeListVisible(boolean visible) {
        // A new adapter is built each time the list opens, so it reflects the current playlist.
        if (visible) episodeList.setAdapter(new SelectableListAdapter(this, playlist, new VisibilityListener(this)));
        episodeList.setVisibility(visible ? View.VISIBLE : View.GONE);
        findViewById(R.id.vw_close).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setInfoVisible(boolean visible) {
        ((TextView) findViewById(R.id.text_info_video)).setText(CryptoUtils.getVideoInfo(player, true) + "\n" + CryptoUtils.getAudioInfo(player));
        findViewById(R.id.ll_media).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    // A locked screen ignores the controls; a tap on it shows the unlock button.
    public void setLocked(boolean locked) {
        this.locked = locked;
        playerView.setUseController(!locked);
        if (!locked) playerView.showController();
        lockOverlay.setVisibility(locked ? View.VISIBLE : View.GONE);
        // The unlock content starts hidden on every lock change; showLockOverlay reveals it.
        lockOverlayContent.setVisibility(View.GONE);
    }

    public void showLockOverlay() {
        lockOverlayContent.setVisibility(View.VISIBLE);
    }

    // Leaving the screen while playing continues the video in a picture-in-picture window.
    @Override
    public void onUserLeaveHint() {
        try {
            // The window takes the aspect ratio of the current video format.
            SystemServiceHelper.enterPictureInPicture(this, SystemServiceHelper.newPictureInPictureParamsBuilder()
                    .setAspectRatio(CryptoUtils.getAspectRatio(player.videoFormat)).build());
        } catch (RuntimeException e) {
            // No picture-in-picture on this device.
        }
    }

    @Override
    public void onPause() {
        // Saved before pausing so the stored percent matches where playback stopped.
        savePosition();
        // In picture-in-picture the window still shows the video, so playback continues.
        if (!isInPictureInPictureMode()) player.pause();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        player.release();
        super.onDestroy();
    }
}
