/*
 * Drives the live TV screen under Robolectric against fixture data. Each test builds the activity,
 * waits for its category and channel lists, clicks rows in the two recycler views and checks the
 * intent or player that results. The start and category helpers hold the shared steps. The player
 * checks also read the static AppConfig.channelList and AppConfig.position, which the tapped page
 * is expected to fill. Each test signs in or starts a fixture server before it builds the screen.
 */
package lantevik.streambox.activity;

import static latvtuya.appcom.Fixtures.answer;
import static latvtuya.appcom.Fixtures.next;
import static latvtuya.appcom.Fixtures.texts;
import static latvtuya.appcom.Fixtures.until;
import static latvtuya.appcom.Fixtures.uri;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import app.config.AppConfig;
import iptv.IptvServer;
import latvtuya.appcom.Fixtures;
import latvtuya.appcom.R;
import lantevik.streambox.utils.helper.DatabaseHelper;

@RunWith(RobolectricTestRunner.class)
public class LiveTvActivityTest {

    /**
     * Builds and sets up the screen with the cat_id extra (null for the default page), then waits
     * until more than four categories exist so callers can tap fixed category rows. A catalogue
     * with four or fewer categories would never satisfy the wait.
     */
    private static LiveTvActivity start(String categoryId) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveTvActivity.class).putExtra("cat_id", categoryId);
        LiveTvActivity activity = Robolectric.buildActivity(LiveTvActivity.class, intent).setup().get();
        until(() -> activity.categories.size() > 4);
        return activity;
    }

    /**
     * Taps the label inside the category row at the given child index. Indexes follow the order
     * asserted in the first test: 0 is Favourites, 2 is Recently watched, 3 is Recently added, 4
     * is News and 6 is Adults.
     */
    private static void category(LiveTvActivity activity, int index) {
        activity.categoryRecyclerView.getChildAt(index).findViewById(R.id.tv_cat_mob).performClick();
    }

    // The job: the categories beside the channels of "All", a category's channels, a tapped
    // channel opening the live player with the page as its channel list.
    @Test
    public void showsCategoriesAndChannelsAndOpensOne() throws Exception {
        Fixtures.signInAndSync();
        LiveTvActivity activity = start(null);
        // Five channels means the All page has loaded. The category order asserted next fixes the
        // indexes the other tests use.
        until(() -> activity.items.size() == 5);
        assertEquals(List.of("Favourites", "All", "Recently watched", "Recently added", "News", "Sports", "Adults"), texts(activity.categoryRecyclerView));
        assertEquals(List.of("World News", "City News", "Football One", "Radio Jazz", "Late Night"), texts(activity.recyclerView));

        // Index 4 is News. Its two channels replace the five, and tapping child 1 picks City News.
        category(activity, 4);
        until(() -> activity.items.size() == 2);
        assertEquals(List.of("World News", "City News"), texts(activity.recyclerView));
        activity.recyclerView.getChildAt(1).findViewById(R.id.fd_movie_card).performClick();
        Intent player = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(ExoPlayerLiveActivity.class.getName(), player.getComponent().getClassName());
        // The player gets the News id "1". channelList holds just the page's two channels, and
        // position points at the tapped one.
        assertEquals("1", player.getStringExtra("cat_id"));
        assertEquals(2, AppConfig.channelList.size());
        assertEquals("City News", AppConfig.channelList.get(AppConfig.position).name);
    }

    // Favourites and recently watched come from the live player; recently added is newest first.
    @Test
    public void listsFavouritesRecentlyWatchedAndRecentlyAdded() throws Exception {
        Fixtures.signInAndSync();
        // The player is fed the News channels by hand at position 0. The favourite tap therefore
        // lands on World News, and next moves playback on to City News.
        AppConfig.channelList.clear();
        AppConfig.channelList.addAll(Fixtures.data().getLiveStreamsByCategory("1"));
        AppConfig.position = 0;
        ActivityController<ExoPlayerLiveActivity> player = Robolectric.buildActivity(ExoPlayerLiveActivity.class).setup();
        player.get().favoriteButton.performClick();
        player.get().nextButton.performClick();
        Fixtures.idle(0);
        player.get().finish();

        LiveTvActivity activity = start(null);
        category(activity, 0);
        until(() -> activity.items.size() == 1);
        assertEquals(List.of("World News"), texts(activity.recyclerView));
        // Recently watched lists City News before World News, so the channel moved to last comes
        // first.
        category(activity, 2);
        until(() -> activity.items.size() == 2);
        assertEquals(List.of("City News", "World News"), texts(activity.recyclerView));
        // Index 3 is recently added. All five channels show, with Late Night, the newest, at the
        // top.
        category(activity, 3);
        until(() -> activity.items.size() == 5);
        assertEquals(List.of("Late Night"), texts(activity.recyclerView.getChildAt(0)));
    }

    // "All" counts every channel, so its pages of 20 end with the load-more footer until the last.
    @Test
    public void allChannelsLoadTwentyAtATime() throws Exception {
        IptvServer server = Fixtures.iptv(45);
        LiveTvActivity activity = start(null);
        until(() -> activity.items.size() == 20);
        // Trace with 45 channels. At loaded 20 the footer is child 20, reads 20/45, and the wait
        // is for 40. At loaded 40 it is child 40 and the wait is for min(45, 60) = 45. Loaded 60
        // ends the loop.
        for (int loaded = 20; loaded < 45; loaded += 20) {
            View more = activity.recyclerView.getChildAt(loaded);
            assertEquals(List.of("Load more (" + loaded + "/45)"), texts(more));
            more.findViewById(R.id.tv_load_more).performClick();
            int next = Math.min(45, loaded + 20);
            until(() -> activity.items.size() == next);
        }
        // Exactly 45 children means no footer remains after the last page.
        assertEquals(45, activity.recyclerView.getChildCount());
        assertEquals(List.of("Channel 45"), texts(activity.recyclerView.getChildAt(44)));
        server.stop();
    }

    // A playlist login's groups and channels; the player plays the channel's own address.
    @Test
    public void playlistChannelsPlayTheirOwnAddress() throws Exception {
        Fixtures.signIn();
        // The playlist login type makes the screen use the JSON playlist stored below, whose group
        // fields become the categories.
        Fixtures.prefs().edit().putString("login_type", "playlist").apply();
        // Only Match points at the fixture server, so only its address can bring a player to the
        // ready state.
        String url = Fixtures.iptv().url() + "live/demo/demo123/201.m3u8";
        Fixtures.data().putString("json_playlist", "[{\"name\":\"Film\",\"url\":\"http://h/a.mp4\","
                + "\"group\":\"Sport\"},{\"name\":\"N\",\"url\":\"u\",\"group\":\"News\"},{\"name\":\"Match\",\"url\":\"" + url + "\",\"group\":\"Sport\"}]");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveTvActivity.class).putExtra("pageType", "playlist");
        LiveTvActivity activity = Robolectric.buildActivity(LiveTvActivity.class, intent).setup().get();
        // One row shows, and it is Match, so the player must load Match's url unchanged rather
        // than build a stream address.
        until(() -> activity.items.size() == 1);
        assertEquals(List.of("News", "Sport"), texts(activity.categoryRecyclerView));
        activity.recyclerView.getChildAt(0).findViewById(R.id.fd_movie_card).performClick();
        ExoPlayerLiveActivity player = next(activity, ExoPlayerLiveActivity.class);
        until(() -> player.player.state == 3);
        assertEquals("Match", player.titleView.getText().toString());
        assertEquals(url, uri(player.player));
    }

    // A locked category and its channels in the player wait for the parental password.
    @Test
    public void lockedCategoryAsksForThePassword() throws Exception {
        Fixtures.signInAndSync();
        // Category 3 is locked under parental_live with password 1234, so opening on cat_id 3
        // prompts at once.
        new DatabaseHelper(RuntimeEnvironment.getApplication()).addParentalCategory("parental_live", "3");
        Fixtures.prefs().edit().putString("parental_password", "1234").apply();
        LiveTvActivity activity = start("3");
        // A wrong answer shows the toast and leaves the channel list empty.
        answer("0000");
        assertEquals("Wrong password", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.items.isEmpty());

        // Index 6 is Adults. This time the right password loads its single channel.
        category(activity, 6);
        answer("1234");
        until(() -> activity.items.size() == 1);
        activity.recyclerView.getChildAt(0).findViewById(R.id.fd_movie_card).performClick();
        ExoPlayerLiveActivity player = next(activity, ExoPlayerLiveActivity.class);
        // The player also waits for the password: no media source is set until the prompt is
        // answered.
        assertNull(player.player.mediaSource);
        answer("1234");
        assertEquals("Late Night", player.titleView.getText().toString());
        assertTrue(uri(player.player).endsWith("/live/demo/demo123/401.m3u8"));
    }

}
