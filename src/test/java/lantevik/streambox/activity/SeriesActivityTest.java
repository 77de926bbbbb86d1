/*
 * Checks the series list and the series details screen, with the fixture account signed in and
 * synced before each test. The list tests cover the categories, opening a series and paging with
 * the footer. The details test carries a real episode through the player built from the captured
 * intent. It checks the resume point that is saved when the player pauses, its removal once the
 * episode plays to its end, and that the next episode resumes where it stopped.
 */
package lantevik.streambox.activity;

import static latvtuya.appcom.Fixtures.click;
import static latvtuya.appcom.Fixtures.start;
import static latvtuya.appcom.Fixtures.texts;
import static latvtuya.appcom.Fixtures.until;
import static latvtuya.appcom.Fixtures.uri;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

import latvtuya.appcom.Fixtures;
import latvtuya.appcom.R;
import lantevik.streambox.utils.helper.DatabaseHelper;

@RunWith(RobolectricTestRunner.class)
public class SeriesActivityTest {

    @Before
    public void setUp() throws Exception {
        Fixtures.signInAndSync();
    }

    // The series list's job: the synced category's series, one opened in its details.
    @Test
    public void seriesListOpensDetails() throws Exception {
        // start builds the activity; here there is no intent.
        SeriesActivity activity = start(SeriesActivity.class, null);
        assertTrue(texts(activity.categoryRecyclerView).contains("Drama"));
        assertTrue(texts(activity.recyclerView).containsAll(List.of("Harbour Lights", "Night Shift")));
        click(activity.recyclerView, "Night Shift");
        assertEquals("502", Shadows.shadowOf(activity).getNextStartedActivity().getStringExtra("series_id"));
    }

    // The series' own paging: 30 a page, the footer loads the rest and goes.
    @Test
    public void seriesFooterLoadsTheNextPage() throws Exception {
        // With the cached series list changed through Fixtures.cache, the category holds 35
        // series, of which the first page shows 30.
        Fixtures.cache("json_series", "series_id", "20");
        SeriesActivity activity = start(SeriesActivity.class, null);
        assertEquals(30, activity.items.size());
        // The footer label is the load-more text, two spaces, then loaded / total, here "30 / 35".
        click(activity.recyclerView, activity.getString(R.string.load_more) + "  30 / 35");
        assertTrue(texts(activity.recyclerView).contains("M35"));
        // Once all 35 are shown, the footer adapter has no items, so the footer is gone.
        assertEquals(0, activity.footerAdapter.getItemCount());
    }

    // The details' job: get_series_info's seasons and episodes, an episode played with its season
    // as the player's list, its resume point shown once left half-seen; played to its end, it is
    // forgotten and the next episode follows. That one left half-seen, the first picked from the
    // player's list plays a minute, and "next episode" starts the second where it stopped.
    @Test
    public void seasonsEpisodesAndEpisodeResume() throws Exception {
        Intent intent = new Intent().putExtra("series_id", "501").putExtra("series_name", "Harbour Lights");
        DetailsSeriesActivity activity = start(DetailsSeriesActivity.class, intent);
        assertEquals(List.of("Life in a small port."), texts(activity.findViewById(R.id.tv_plot)));
        assertEquals(List.of("Season 1", "Season 2"), texts(activity.seasonList));
        click(activity.seasonList, "Season 2");
        List<String> episodes = texts(activity.episodeList);
        // Picking Season 2 replaces the episode list, so Season 1's "Storm" is no longer listed.
        assertTrue(episodes.toString(), episodes.contains("Return") && !episodes.contains("Storm"));

        click(activity.seasonList, "Season 1");
        click(activity.episodeList, "Arrival");
        // The play intent marks the player type as "series". It is captured and used to build the
        // player by hand, because Robolectric does not launch it.
        Intent play = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals("series", play.getStringExtra("player_type"));
        ActivityController<ExoPlayerActivity> controller = Robolectric.buildActivity(ExoPlayerActivity.class, play).setup();
        // The episode URL ends in the episode id, 50101, with a .mp4 extension.
        assertTrue(uri(controller.get().player).endsWith("/series/demo/demo123/50101.mp4"));
        until(() -> controller.get().player.state == 3);
        // The player seeks to 1,350,000 ms (22.5 minutes). Pausing then saves that position as the
        // resume point.
        controller.get().player.seekTo(1_350_000);
        controller.pause();
        // The details screen is rebuilt so that it reads the saved resume point: a row prefixed
        // with the resume label and a visible progress bar.
        activity = start(DetailsSeriesActivity.class, intent);
        String resume = activity.getString(R.string.resume);
        assertTrue(texts(activity.episodeList).stream().anyMatch(t -> t.startsWith(resume)));
        assertEquals(View.VISIBLE, activity.episodeList.findViewById(R.id.pr_episodes).getVisibility());

        controller.resume().get().findViewById(R.id.iv_play).performClick();
        // Seeking to 2,700,000 ms plays the episode to its end. Its saved seek is then deleted,
        // and the next episode, Storm (50102), starts.
        controller.get().player.seekTo(2_700_000);
        Fixtures.settle();
        assertFalse(new DatabaseHelper(activity).hasSeek("epi_seek", "50101", "Arrival"));
        assertEquals(List.of("Storm"), texts(controller.get().findViewById(R.id.tv_player_title)));
        assertTrue(uri(controller.get().player).endsWith("/50102.mp4"));

        ExoPlayerActivity player = controller.get();
        until(() -> player.player.state == 3);
        // Storm is left half-seen at 1,350,000 ms. The pause and resume store that point before
        // another episode is picked.
        player.player.seekTo(1_350_000);
        controller.pause().resume();
        player.findViewById(R.id.iv_play).performClick();
        player.findViewById(R.id.ll_channels_list).performClick();
        click(player.episodeList, "Arrival");
        player.findViewById(R.id.vw_close).performClick();
        until(() -> player.player.isPlaying());
        // Arrival plays for one simulated minute before "next episode" is pressed.
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
        player.findViewById(R.id.iv_next).performClick();
        until(() -> player.player.state == 3);
        assertEquals(List.of("Storm"), texts(player.findViewById(R.id.tv_player_title)));
        long resumed = player.player.getCurrentPosition();
        // Storm must resume at its saved point, within the 1,000 ms window from 1,350,000 up to
        // 1,351,000.
        assertTrue(String.valueOf(resumed), resumed >= 1_350_000 && resumed < 1_351_000);
    }
}
