/*
 * Walks the four-screen player as it is reached from the live player. The test opens the live
 * player through ExoPlayerLiveActivityTest.open, taps its multiple-screen button and builds the
 * new screen from the started intent. It then drives screen two through its tap and long-press
 * dialogs. Waits of 300 ms on the main looper come before each readiness check, and the lifecycle
 * is run to destroy at the end.
 */
package lantevik.streambox.activity;

import static latvtuya.appcom.Fixtures.until;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

import latvtuya.appcom.Fixtures;
import latvtuya.appcom.R;

@RunWith(RobolectricTestRunner.class)
public class MultipleScreenActivityTest {

    // The job: opened from the live player with its channel on the first screen; a tapped screen
    // takes a chosen channel, a long press removes it; the players go with the screen.
    @Test
    public void playsChannelsOnFourScreens() throws Exception {
        Fixtures.signInAndSync();
        ExoPlayerLiveActivity player = ExoPlayerLiveActivityTest.open(5, 2).get();
        player.findViewById(R.id.ll_multiple_screen).performClick();
        // Built from the live player's own intent, so screen one gets that player's channel.
        ActivityController<MultipleScreenActivity> controller = Robolectric.buildActivity(MultipleScreenActivity.class,
                Shadows.shadowOf(player).getNextStartedActivity()).setup();
        MultipleScreenActivity screens = controller.get();
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        until(() -> screens.playerOne.state == 3);
        assertEquals("Football One", screens.playerInfoOne.getText().toString());
        assertTrue(screens.sourceOne.endsWith("/live/demo/demo123/201.m3u8"));
        assertEquals("+ Add channel", screens.playerInfoTwo.getText().toString());

        // The tow id is screen two's view. Its tap offers one item per channel, five here, and
        // item 1 is City News.
        screens.findViewById(R.id.vw_player_tow).performClick();
        ShadowAlertDialog choice = Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(5, choice.getItems().length);
        choice.clickOnItem(1);
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        until(() -> screens.playerTwo.state == 3);
        assertEquals("City News", screens.playerInfoTwo.getText().toString());
        assertTrue(screens.sourceTwo.endsWith("/live/demo/demo123/102.m3u8"));

        screens.findViewById(R.id.vw_player_tow).performLongClick();
        ShadowAlertDialog menu = Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertArrayEquals(new CharSequence[]{"Change channel", "Remove"}, menu.getItems());
        // Remove is item 1. It resets the label, clears play-when-ready and hides the player view.
        menu.clickOnItem(1);
        assertEquals("+ Add channel", screens.playerInfoTwo.getText().toString());
        assertFalse(screens.playerTwo.getPlayWhenReady());
        assertEquals(View.INVISIBLE, screens.playerViewTwo.getVisibility());

        // Destroying the screen releases screen one's player.
        controller.pause().stop().destroy();
        assertTrue(screens.playerOne.released);
    }
}
