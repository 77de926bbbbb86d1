/*
 * Plays up to four live channels side by side. Each screen is made of a PlaybackPlayer, a
 * CustomPlayerView, a caption TextView, a LiveChannel and a stream source, kept in parallel fields
 * named One to Four. onCreate builds all four screens, wires a click and a long click on each
 * frame, and hides the frames beyond the stored count. setChannel records a screen's channel and
 * source and posts a ScreenHolder runnable for that screen. play loads a source into a player, and
 * onDestroy releases the players.
 */
package lantevik.streambox.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.nemosofts.material.Toasty;
import androidx.nemosofts.utils.PlayerAPI;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.util.ArrayList;

import al.LiveChannel;
import app.base.BaseActivity;
import app.callbacks.ActivityRunnable;
import app.callbacks.InsetsPaddingListener;
import app.callbacks.MultipleScreenLongClickListener;
import app.callbacks.ScreenHolder;
import app.config.AppConfig;
import app.prefs.PreferenceStore;
import display.ActivityHelper;
import display.ActivityUtils;
import androidx.core.view.ViewCompat;
import lantevik.streambox.utils.helper.LocalDataHelper;
import lantevik.streambox.utils.player.CustomPlayerView;
import latvtuya.appcom.R;
import player.PlaybackPlayer;
import v1.MediaItem;

/**
 * Up to four live channels at once (as many screens as the multi-screen layout setting, 1 to 4;
 * 5 is four). The channel playing in the live player fills the first screen; tapping a screen picks
 * its channel, a long press offers to change or remove it.
 */
public class MultipleScreenActivity extends BaseActivity {

    /**
     * A single cookie handler for the whole class; onCreate installs it as the process-wide
     * default, so java.net connections keep cookies between requests.
     */
    public static final CookieManager cookieManager = new CookieManager();
    /**
     * Frame ids in screen order. The index in this array is the screen number that setChannel
     * takes and that onPlayerLongClick recovers from a frame id.
     */
    public static final int[] SCREENS = {R.id.vw_player_one, R.id.vw_player_tow, R.id.vw_player_three, R.id.vw_player_four};
    public PlaybackPlayer playerOne, playerTwo, playerThree, playerFour;
    public CustomPlayerView playerViewOne, playerViewTwo, playerViewThree, playerViewFour;
    public TextView playerInfoOne, playerInfoTwo, playerInfoThree, playerInfoFour;
    public LiveChannel playerDataOne, playerDataTwo, playerDataThree, playerDataFour;
    public String sourceOne, sourceTwo, sourceThree, sourceFour;
    public ArrayList<LiveChannel> channels;

    @Override
    public int getLayoutId() {
        return R.layout.activity_multiple_screen;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);
        ActivityHelper.setup(this);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.theme_bg), new InsetsPaddingListener(24));
        ActivityUtils.configureWindow(this);
        ActivityUtils.configureSystemBars(this);
        // Every launch installs the same static instance, so cookies stored earlier remain.
        CookieHandler.setDefault(cookieManager);

        // The channel list is read once per screen opening; chooseChannel offers exactly this
        // list.
        channels = liveChannels(this);
        playerOne = new PlaybackPlayer(this);
        playerTwo = new PlaybackPlayer(this);
        playerThree = new PlaybackPlayer(this);
        playerFour = new PlaybackPlayer(this);
        playerViewOne = findViewById(R.id.player_one);
        playerViewTwo = findViewById(R.id.player_tow);
        playerViewThree = findViewById(R.id.player_three);
        playerViewFour = findViewById(R.id.player_four);
        playerInfoOne = findViewById(R.id.tv_screen_one);
        playerInfoTwo = findViewById(R.id.tv_screen_two);
        playerInfoThree = findViewById(R.id.tv_screen_three);
        playerInfoFour = findViewById(R.id.tv_screen_four);
        PlaybackPlayer[] players = {playerOne, playerTwo, playerThree, playerFour};
        CustomPlayerView[] views = {playerViewOne, playerViewTwo, playerViewThree, playerViewFour};
        // A missing setting gives 5, and min caps it at 4, so 5 or more shows all four frames. A
        // value of 2 shows the first two frames, since only i < screens stays visible, and 0 or
        // less hides every frame.
        int screens = Math.min(4, ((SharedPreferences) new PreferenceStore(this, 2).prefs).getInt("screen_data", 5));
        for (int i = 0; i < 4; i++) {
            // An effectively final copy of i for the click lambda, which needs the screen number
            // at click time.
            int screen = i;
            views[i].setPlayer(players[i]);
            views[i].setUseController(false);
            View frame = findViewById(SCREENS[i]);
            frame.setOnClickListener(v -> chooseChannel(screen));
            frame.setOnLongClickListener(new MultipleScreenLongClickListener(this, i));
            // Hidden frames keep their player and listeners; only their visibility changes.
            frame.setVisibility(i < screens ? View.VISIBLE : View.GONE);
        }
        // The bounds check means a position of -1, or one at or past the list's end, leaves every
        // screen without a channel.
        if (AppConfig.position >= 0 && AppConfig.position < AppConfig.channelList.size()) {
            setChannel(0, AppConfig.channelList.get(AppConfig.position));
        }
    }

    // The stream address of a live channel for the signed-in account (a playlist keeps its own).
    public static String liveUrl(Context context, LiveChannel channel) {
        PreferenceStore store = new PreferenceStore(context, 2);
        SharedPreferences prefs = (SharedPreferences) store.prefs;
        // For a playlist login the channel's streamId is itself the address. Otherwise the URL is
        // built from the server, username, password and stream id, with is_xui defaulting to true.
        // A live_format of 1 picks ".ts" and any other value picks ".m3u8".
        return store.getLoginType().equals("playlist") ? channel.streamId : PlayerAPI.getLiveURL(prefs.getBoolean("is_xui", true),
                store.getServerUrl(""), store.getUserName(), store.getPassword(), channel.streamId,
                prefs.getInt("live_format", 0) == 1 ? ".ts" : ".m3u8");
    }

    // The account's live channels kept on the device (the playlist's for a playlist login).
    public static ArrayList<LiveChannel> liveChannels(Context context) {
        LocalDataHelper data = new LocalDataHelper(context, 0);
        return new PreferenceStore(context, 2).getLoginType().equals("playlist") ? data.getLiveStreams() : data.getLiveStreamsByCategory("");
    }

    public void chooseChannel(int screen) {
        // With no channels there is nothing to pick, so a toast is shown instead of an empty
        // dialog.
        if (channels.isEmpty()) {
            Toasty.makeText(this, true, getString(R.string.err_no_data_found), Toast.LENGTH_SHORT);
            return;
        }
        // Names are kept in the same order as channels, so the dialog's which index picks the
        // matching channel.
        String[] names = new String[channels.size()];
        for (int i = 0; i < names.length; i++) names[i] = channels.get(i).name;
        new AlertDialog.Builder(this).setTitle(R.string.change_channel)
                .setItems(names, (d, which) -> setChannel(screen, channels.get(which))).show();
    }

    // Puts a channel (none: stops the screen) on a screen; it starts playing shortly after.
    public void setChannel(int screen, LiveChannel channel) {
        String source = channel == null ? null : liveUrl(this, channel);
        // Any screen number other than 0 to 2 falls to the fourth set, matching the switch's
        // default branch below.
        PlaybackPlayer player = screen == 0 ? playerOne : screen == 1 ? playerTwo : screen == 2 ? playerThree : playerFour;
        CustomPlayerView view = screen == 0 ? playerViewOne : screen == 1 ? playerViewTwo : screen == 2 ? playerViewThree : playerViewFour;
        TextView info = screen == 0 ? playerInfoOne : screen == 1 ? playerInfoTwo : screen == 2 ? playerInfoThree : playerInfoFour;
        switch (screen) {
            case 0 -> { playerDataOne = channel; sourceOne = source; }
            case 1 -> { playerDataTwo = channel; sourceTwo = source; }
            case 2 -> { playerDataThree = channel; sourceThree = source; }
            default -> { playerDataFour = channel; sourceFour = source; }
        }
        info.setText(channel == null ? getString(R.string.add_channel) : channel.name);
        // INVISIBLE rather than GONE, so a cleared screen keeps its place in the layout while its
        // caption shows the add-channel text.
        view.setVisibility(channel == null ? View.INVISIBLE : View.VISIBLE);
        // Playback pauses first. After a removal nothing restarts it; for a new channel the
        // runnable posted below gets this screen number.
        player.setPlayWhenReady(false);
        if (channel != null) {
            // The runnable is posted to the main looper and runs 300 ms later.
            new Handler(Looper.getMainLooper()).postDelayed(new ActivityRunnable(new ScreenHolder(this), screen), 300);
        }
    }

    // The long-press menu of a screen: change its channel or remove it.
    public void onPlayerLongClick(PlaybackPlayer player, LiveChannel data, CustomPlayerView view, int screenId, int playerId, TextView info) {
        // Walks SCREENS to turn the frame id into a screen number, so screenId must be one of
        // SCREENS, or the loop runs past the array's end.
        int screen = 0;
        while (SCREENS[screen] != screenId) screen++;
        int chosen = screen;
        // An empty screen has no channel name, so the title falls back to the caption's current
        // text.
        new AlertDialog.Builder(this).setTitle(data == null ? info.getText() : data.name)
                .setItems(new String[]{getString(R.string.change_channel), getString(R.string.remove_channel)},
                        (d, which) -> {
                            // Item 0 reopens the channel picker for this screen; item 1 clears it
                            // through setChannel with null.
                            if (which == 0) chooseChannel(chosen);
                            else setChannel(chosen, null);
                        }).show();
    }

    /**
     * There is one entry per screen, so a caller holding only a screen's source can start the
     * matching player; each one delegates to play.
     */
    public void playPlayerOne(String source) {
        play(playerOne, source);
    }

    public void playPlayerTwo(String source) {
        play(playerTwo, source);
    }

    public void playPlayerThree(String source) {
        play(playerThree, source);
    }

    public void playPlayerFour(String source) {
        play(playerFour, source);
    }

    public void play(PlaybackPlayer player, String source) {
        // A null source, which is what a cleared screen stores, leaves the player untouched.
        if (source == null) return;
        // The media item is set, then prepare() is called, then playWhenReady is turned on, so
        // playback starts once the stream is buffered.
        player.setMediaItem(MediaItem.fromUri(Uri.parse(source)));
        player.prepare();
        player.setPlayWhenReady(true);
    }

    @Override
    public void onDestroy() {
        for (PlaybackPlayer player : new PlaybackPlayer[]{playerOne, playerTwo, playerThree, playerFour}) {
            // Skips any player that was never created, so teardown does not fail on a null.
            if (player != null) player.release();
        }
        super.onDestroy();
    }
}
