/*
 * Checks the two TV guide layouts under Robolectric after sign-in and sync. The first opens a
 * category's EPGOneActivity grid, reads the programme rows through their hsv_row scroll views and
 * checks that the time header and the rows scroll together. The second checks EPGTwoActivity's
 * channel list, preview player and programme list. Both end in ExoPlayerLiveActivity, with
 * AppConfig.channelList and AppConfig.position set to the chosen channel.
 */
package lantevik.streambox.activity;

import static latvtuya.appcom.Fixtures.texts;
import static latvtuya.appcom.Fixtures.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.List;

import app.config.AppConfig;
import latvtuya.appcom.Fixtures;
import latvtuya.appcom.R;

@RunWith(RobolectricTestRunner.class)
public class CategoriesActivityTest {

    /**
     * Returns the sideways scroll view of the guide row at index in timelineView, which is the
     * view that shares its scroll with the header.
     */
    static View row(EPGOneActivity guide, int index) {
        return guide.timelineView.getChildAt(index).findViewById(R.id.hsv_row);
    }

    // The job (guide one): the TV guide's categories; a category's guide grid with the programmes of its
    // channels, whose rows and time header scroll sideways together; a programme opens its channel.
    @Test
    public void categoryOpensItsGuideGrid() throws Exception {
        Fixtures.signInAndSync();
        CategoriesActivity categories = Robolectric.buildActivity(CategoriesActivity.class).setup().get();
        until(() -> categories.recyclerView.getChildCount() > 0);
        assertEquals(List.of("News", "Sports", "Adults"), texts(categories.recyclerView));
        categories.recyclerView.getChildAt(0).performClick();
        Intent intent = Shadows.shadowOf(categories).getNextStartedActivity();
        assertEquals(EPGOneActivity.class.getName(), intent.getComponent().getClassName());

        EPGOneActivity guide = Robolectric.buildActivity(EPGOneActivity.class, intent).setup().get();
        // Waits until row 1 has finished loading, since the rows load their programmes after the
        // grid is shown.
        until(() -> !guide.rows.get(1).loading);
        assertEquals(List.of("World News", "City News"), texts(guide.findViewById(R.id.rv_cat)));
        assertEquals("World Today", texts(row(guide, 0)).get(0));
        // City News has no programmes, so the first text of its row is the "No data found"
        // placeholder.
        assertEquals("No data found", texts(row(guide, 1)).get(0));

        // Runs pending posted work before scrolling.
        Fixtures.idle(0);
        guide.timelineHeader.scrollTo(300, 0);
        // Scrolling the header to 300 moves row 0 to the same offset, and scrolling the row to 120
        // then moves the header with it.
        assertEquals(300, row(guide, 0).getScrollX());
        row(guide, 0).scrollTo(120, 0);
        assertEquals(120, guide.timelineHeader.getScrollX());

        ((ViewGroup) row(guide, 0).findViewById(R.id.ll_program_container)).getChildAt(0).performClick();
        assertEquals(ExoPlayerLiveActivity.class.getName(), Shadows.shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        // The live player gets the category's two channels, with position on the tapped one.
        assertEquals(2, AppConfig.channelList.size());
        assertEquals("World News", AppConfig.channelList.get(AppConfig.position).name);
    }

    // The job (guide two): the channels beside a preview of the chosen one and its coming programmes; the
    // preview opens the channel in the live player. It plays on selection only with "autoplay EPG" on.
    @Test
    public void previewsTheChosenChannelWithItsProgrammes() throws Exception {
        Fixtures.signInAndSync();
        EPGTwoActivity guide = Robolectric.buildActivity(EPGTwoActivity.class).setup().get();
        // Waits for the programme list to start with World Today and for player state 3,
        // ExoPlayer's ready state. With autoplay EPG at its default, playWhenReady is true.
        until(() -> texts(guide.epgView).indexOf("World Today") == 0 && guide.player.state == 3);
        RecyclerView channels = guide.findViewById(R.id.rv_cat);
        assertEquals(List.of("World News", "City News", "Football One", "Radio Jazz", "Late Night"), texts(channels));
        assertTrue(guide.player.playWhenReady);

        // Turning autoplay EPG off before choosing Football One leaves the player ready but not
        // playing.
        Fixtures.prefs().edit().putBoolean("is_autoplay_epg", false).apply();
        channels.getChildAt(2).performClick();
        until(() -> texts(guide.epgView).indexOf("League Night") == 0 && guide.player.state == 3);
        assertFalse(guide.player.playWhenReady);
        // The preview plays the channel's live .m3u8 URL for stream 201 on the Fixtures server.
        assertEquals(Fixtures.iptv().url() + "live/demo/demo123/201.m3u8", Fixtures.uri(guide.player));
        // Tapping the preview opens the live player positioned on Football One.
        guide.findViewById(R.id.nSoftsPlayerView).performClick();
        assertEquals(ExoPlayerLiveActivity.class.getName(), Shadows.shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        assertEquals("Football One", AppConfig.channelList.get(AppConfig.position).name);
    }
}
