/*
 * Checks the radio screen with the fixture account signed in and synced. It waits for the category
 * list to give station rows, then plays the single station and checks the stream URL and the
 * player bar's title. Last, it checks that the bar's button pauses playback.
 */
package lantevik.streambox.activity;

import static latvtuya.appcom.Fixtures.texts;
import static latvtuya.appcom.Fixtures.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import latvtuya.appcom.Fixtures;
import latvtuya.appcom.R;

@RunWith(RobolectricTestRunner.class)
public class RadioActivityTest {

    // The job: the categories holding radio streams, their stations; a tapped station plays in the
    // bar, whose button pauses it.
    @Test
    public void playsAStationOfACategory() throws Exception {
        Fixtures.signInAndSync();
        RadioActivity radio = Robolectric.buildActivity(RadioActivity.class).setup().get();
        // The station rows fill in asynchronously, so the test waits for the first row.
        until(() -> radio.radioView.getChildCount() > 0);
        // Only categories that hold radio streams are listed, and here that is just "Sports".
        assertEquals(List.of("Sports"), texts(radio.categoryView));
        assertEquals(1, radio.radioView.getChildCount());
        radio.radioView.getChildAt(0).findViewById(R.id.fd_radio_card).performClick();
        until(() -> radio.player.state == 3);
        // The stream URL is built on the fixture IPTV server's base URL and ends in "301.ts".
        assertEquals(Fixtures.iptv().url() + "live/demo/demo123/301.ts", Fixtures.uri(radio.player));
        assertEquals(List.of("Radio Jazz"), texts(radio.findViewById(R.id.tv_player_title)));
        radio.playButton.performClick();
        // The play button pauses a playing stream by clearing playWhenReady.
        assertFalse(radio.player.getPlayWhenReady());
    }
}
