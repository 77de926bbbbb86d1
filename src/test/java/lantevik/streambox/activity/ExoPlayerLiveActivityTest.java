package lantevik.streambox.activity;

import static latvtuya.appcom.Fixtures.texts;
import static latvtuya.appcom.Fixtures.until;
import static latvtuya.appcom.Fixtures.uri;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import app.config.AppConfig;
import iptv.IptvServer;
import latvtuya.appcom.Fixtures;
import latvtuya.appcom.R;
import player.PlaybackPlayer;

@RunWith(RobolectricTestRunner.class)
public class ExoPlayerLiveActivityTest {

    // The player as the live TV screen opens it for "All": the channels loaded so far, paging on.
    static ActivityController<ExoPlayerLiveActivity> open(int loaded, int position) {
        // The channel list and position are static and shared, so each opening clears what earlier
        // tests left.
        AppConfig.channelList.clear();
        // The empty category means "All". The loaded count can be at most the number of channels
        // the fixture holds.
        AppConfig.channelList.addAll(Fixtures.data().getLiveStreamsByCategory("").subList(0, loaded));
        AppConfig.position = position;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExoPlayerLiveActivity.class)
                .putExtra("enable_live_paging", true).putExtra("pageType", "online").putExtra("cat_id", "0").putExtra("isPage", 0);
        return Robolectric.buildActivity(ExoPlayerLiveActivity.class, intent).setup();
    }

    static String playing(ActivityController<ExoPlayerLiveActivity> player) {
        // Everything up to "/live/" is cut off, e.g. "World News demo/demo123/101.m3u8".
        return player.get().titleView.getText() + " " + uri(player.get().player).replaceAll(".*/live/", "");
    }

    static void key(ExoPlayerLiveActivity player, int code) throws Exception {
        // The key goes straight to onKeyDown, and idle(0) then runs what the player posted in
        // reply.
        player.onKeyDown(code, new KeyEvent(KeyEvent.ACTION_DOWN, code));
        Fixtures.idle(0);
    }

    // The job: the channel's stream from the server with its programme on air and its audio
    // languages, zapping, the channel list, play/pause, hiding the controls, and the player paused
    // with the screen (but for picture-in-picture) and released with it.
    @Test
    public void playsChannelsWithTheirGuideAndControls() throws Exception {
        Fixtures.signInAndSync();
        ActivityController<ExoPlayerLiveActivity> player = open(5, 0);
        ExoPlayerLiveActivity first = player.get();
        until(() -> first.player.state == 3 && first.epgLoadState == 1);
        assertEquals("World News demo/demo123/101.m3u8", playing(player));
        assertEquals("World Today", first.epgTitleView.getText().toString());
        assertTrue(first.epgTimeView.getText().toString().matches("\\d\\d:00 - \\d\\d:00"));
        assertEquals(View.VISIBLE, first.epgLayout.getVisibility());
        // Its playlist names two audio tracks and nothing else: only the audio track button shows.
        assertEquals(List.of(View.GONE, View.GONE, View.VISIBLE), List.of(first.subtitleButton.getVisibility(),
                first.videoTracksButton.getVisibility(), first.audioTracksButton.getVisibility()));

        first.nextButton.performClick();
        Fixtures.idle(0);
        assertEquals("City News demo/demo123/102.m3u8", playing(player));
        ExoPlayerLiveActivity a = player.get();
        until(() -> a.player.state == 3 && a.epgLoadState == 2);
        assertEquals(View.GONE, a.epgLayout.getVisibility());

        a.findViewById(R.id.ll_channels_list).performClick();
        RecyclerView list = a.findViewById(R.id.rv_dialog);
        assertEquals(List.of("World News", "City News", "Football One", "Radio Jazz", "Late Night"), texts(list));
        // Row 2 of the list is Football One.
        list.getChildAt(2).performClick();
        assertEquals("Football One demo/demo123/201.m3u8", playing(player));
        a.findViewById(R.id.vw_close).performClick();
        assertEquals(View.GONE, list.getVisibility());
        // The controls come back; the guide line, hidden since City News had none, stays hidden.
        assertTrue(a.playButton.isShown());
        assertEquals(View.GONE, a.epgLayout.getVisibility());
        a.findViewById(R.id.exo_controller_close).performClick();
        assertFalse(a.playButton.isShown() || a.titleView.isShown());

        a.findViewById(R.id.exo_lock).performClick();
        assertTrue(a.locked);
        // Back while locked only releases the lock.
        key(a, KeyEvent.KEYCODE_BACK);
        assertFalse(a.locked);
        // The first tap pauses and the second plays again. The pause check at 457 therefore tests
        // the screen's pause, not the button.
        a.playButton.performClick();
        assertFalse(a.player.getPlayWhenReady());
        a.playButton.performClick();
        player.pause();
        assertFalse(a.player.getPlayWhenReady());
        player.resume();
        assertTrue(a.player.getPlayWhenReady());
        // Leaving while it plays opens picture-in-picture, where it goes on playing.
        Shadows.shadowOf(a.getPackageManager()).setSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE, true);
        // userLeaving must come before pause for picture-in-picture to open.
        player.userLeaving().pause();
        assertTrue(a.isInPictureInPictureMode());
        assertTrue(a.player.getPlayWhenReady());
        // The stream format button switches HLS to MPEG-TS.
        a.findViewById(R.id.exo_stream_format).performClick();
        Fixtures.idle(0);
        assertEquals("Football One demo/demo123/201.ts", playing(player));
        // The reference is kept because the player is checked after the screen is destroyed.
        PlaybackPlayer released = player.get().player;
        player.pause().stop().destroy();
        assertTrue(released.released);
    }

    // At the last loaded channel "next" loads the category's next page; at the last page it wraps
    // to the first, and "previous" at the first goes to the last. A channel without a guide hides
    // the programme line.
    @Test
    public void zapsAcrossPagesAndWrapsAtTheEnds() throws Exception {
        // 45 channels in pages of 20 load as 20, then 40, then 45. The short last page marks the
        // end.
        IptvServer server = Fixtures.iptv(45);
        ActivityController<ExoPlayerLiveActivity> player = open(20, 19);
        player.get().nextButton.performClick();
        until(() -> AppConfig.position == 20);
        assertEquals(40, AppConfig.channelList.size());
        assertEquals("Channel 21 demo/demo123/21.m3u8", playing(player));

        // Setting the position directly jumps to the last loaded channel without zapping through
        // the others.
        AppConfig.position = 39;
        player.get().nextButton.performClick();
        until(() -> AppConfig.position == 40);
        assertEquals(45, AppConfig.channelList.size());
        assertTrue(player.get().lastPageReached);
        // 44 is the last index of the 45 channels.
        AppConfig.position = 44;
        key(player.get(), KeyEvent.KEYCODE_MEDIA_NEXT);
        assertEquals("Channel 1 demo/demo123/1.m3u8", playing(player));
        key(player.get(), KeyEvent.KEYCODE_MEDIA_PREVIOUS);
        assertEquals("Channel 45 demo/demo123/45.m3u8", playing(player));
        until(() -> player.get().epgLoadState == 2);
        assertEquals(View.GONE, player.get().epgLayout.getVisibility());
        // This test started its own server, so it stops it.
        server.stop();
    }
}
