package lantevik.streambox.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.StringReader;
import java.util.function.BooleanSupplier;

import app.config.AppConfig;
import iptv.IptvServer;
import latvtuya.appcom.Fixtures;
import latvtuya.appcom.R;
import lantevik.streambox.utils.helper.DatabaseHelper;
import lantevik.streambox.utils.helper.LocalDataHelper;
import player.PlaybackPlayer;

@RunWith(RobolectricTestRunner.class)
public class LiveTvActivityTest {

    // Shared by the live tests of this package: waiting for tasks, the text a view shows, a synced
    // user, a server with many channels.
    static void until(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) Fixtures.idle(20);
        assertTrue("timed out", done.getAsBoolean());
    }

    static String text(View view) {
        if (view instanceof TextView) return view.getVisibility() == View.VISIBLE ? "[" + ((TextView) view).getText() + "]" : "";
        StringBuilder b = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) b.append(text(((ViewGroup) view).getChildAt(i)));
        return b.toString();
    }

    static void sync() throws Exception {
        // The data sync refreshes the sections loaded before.
        Fixtures.prefs().edit().putString("date_tv", "0").apply();
        Fixtures.signInAndSync();
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    // A signed-in user of a server whose one category "1" holds the given number of channels.
    static IptvServer server(int channels) throws Exception {
        JSONArray streams = new JSONArray();
        for (int i = 1; i <= channels; i++) streams.put(new JSONObject().put("name", "Channel " + i).put("stream_id", i).put("category_id", "1"));
        String categories = "[{\"category_id\":\"1\",\"category_name\":\"Many\"}]";
        IptvServer server = new IptvServer(new StringReader("{\"users\":[{\"username\":\"demo\",\"password\":\"demo123\"}],\"epg\":[],"
                + "\"live_categories\":" + categories + ",\"live_streams\":" + streams + "}"), 0);
        Fixtures.signIn();
        Fixtures.prefs().edit().putString("server_url", server.url()).apply();
        LocalDataHelper data = new LocalDataHelper(RuntimeEnvironment.getApplication(), 0);
        data.putString("json_live_cat", categories);
        data.putString("json_live", streams.toString());
        return server;
    }

    static LiveTvActivity start(String categoryId) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveTvActivity.class).putExtra("cat_id", categoryId);
        LiveTvActivity activity = Robolectric.buildActivity(LiveTvActivity.class, intent).setup().get();
        until(() -> activity.categories.size() > 4);
        return activity;
    }

    static String uri(PlaybackPlayer player) {
        return player.mediaSource.mediaItem.localConfiguration.uri.toString();
    }

    // The screen that the given one opened last, started.
    static <T extends Activity> T next(Activity from, Class<T> type) {
        return Robolectric.buildActivity(type, Shadows.shadowOf(from).getNextStartedActivity()).setup().get();
    }

    static void category(LiveTvActivity activity, int index) {
        activity.categoryRecyclerView.getChildAt(index).findViewById(R.id.tv_cat_mob).performClick();
    }

    // The job: the categories beside the channels of "All", a category's channels, a tapped
    // channel opening the live player with the page as its channel list.
    @Test
    public void showsCategoriesAndChannelsAndOpensOne() throws Exception {
        sync();
        LiveTvActivity activity = start(null);
        until(() -> activity.items.size() == 5);
        assertEquals("[Favourites][All][Recently watched][Recently added][News][Sports][Adults]", text(activity.categoryRecyclerView));
        assertEquals("[World News][City News][Football One][Radio Jazz][Late Night]", text(activity.recyclerView));

        category(activity, 4);
        until(() -> activity.items.size() == 2);
        assertEquals("[World News][City News]", text(activity.recyclerView));
        activity.recyclerView.getChildAt(1).findViewById(R.id.fd_movie_card).performClick();
        Intent player = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(ExoPlayerLiveActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("1", player.getStringExtra("cat_id"));
        assertEquals(2, AppConfig.channelList.size());
        assertEquals("City News", AppConfig.channelList.get(AppConfig.position).name);
    }

    // Favourites and recently watched come from the live player; recently added is newest first.
    @Test
    public void listsFavouritesRecentlyWatchedAndRecentlyAdded() throws Exception {
        sync();
        AppConfig.channelList.clear();
        AppConfig.channelList.addAll(new LocalDataHelper(RuntimeEnvironment.getApplication(), 0).getLiveStreamsByCategory("1"));
        AppConfig.position = 0;
        ActivityController<ExoPlayerLiveActivity> player = Robolectric.buildActivity(ExoPlayerLiveActivity.class).setup();
        player.get().favoriteButton.performClick();
        player.get().nextButton.performClick();
        Fixtures.idle(0);
        player.get().finish();

        LiveTvActivity activity = start(null);
        category(activity, 0);
        until(() -> activity.items.size() == 1);
        assertEquals("[World News]", text(activity.recyclerView));
        category(activity, 2);
        until(() -> activity.items.size() == 2);
        assertEquals("[City News][World News]", text(activity.recyclerView));
        category(activity, 3);
        until(() -> activity.items.size() == 5);
        assertEquals("[Late Night]", text(activity.recyclerView.getChildAt(0)));
    }

    // "All" counts every channel, so its pages of 20 end with the load-more footer until the last.
    @Test
    public void allChannelsLoadTwentyAtATime() throws Exception {
        IptvServer server = server(45);
        LiveTvActivity activity = start(null);
        until(() -> activity.items.size() == 20);
        for (int loaded = 20; loaded < 45; loaded += 20) {
            View more = activity.recyclerView.getChildAt(loaded);
            assertEquals("[Load more (" + loaded + "/45)]", text(more));
            more.findViewById(R.id.tv_load_more).performClick();
            int next = Math.min(45, loaded + 20);
            until(() -> activity.items.size() == next);
        }
        assertEquals(45, activity.recyclerView.getChildCount());
        assertEquals("[Channel 45]", text(activity.recyclerView.getChildAt(44)));
        server.stop();
    }

    // A playlist login's groups and channels; the player plays the channel's own address.
    @Test
    public void playlistChannelsPlayTheirOwnAddress() throws Exception {
        Fixtures.signIn();
        Fixtures.prefs().edit().putString("login_type", "playlist").apply();
        String url = Fixtures.iptv().url() + "live/demo/demo123/201.m3u8";
        new LocalDataHelper(RuntimeEnvironment.getApplication(), 0).putString("json_playlist", "[{\"name\":\"Film\",\"url\":\"http://h/a.mp4\","
                + "\"group\":\"Sport\"},{\"name\":\"N\",\"url\":\"u\",\"group\":\"News\"},{\"name\":\"Match\",\"url\":\"" + url + "\",\"group\":\"Sport\"}]");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveTvActivity.class).putExtra("pageType", "playlist");
        LiveTvActivity activity = Robolectric.buildActivity(LiveTvActivity.class, intent).setup().get();
        until(() -> activity.items.size() == 1);
        assertEquals("[News][Sport]", text(activity.categoryRecyclerView));
        activity.recyclerView.getChildAt(0).findViewById(R.id.fd_movie_card).performClick();
        ExoPlayerLiveActivity player = next(activity, ExoPlayerLiveActivity.class);
        until(() -> player.player.state == 3);
        assertEquals("Match", player.titleView.getText().toString());
        assertEquals(url, uri(player.player));
    }

    // A locked category and its channels in the player wait for the parental password.
    @Test
    public void lockedCategoryAsksForThePassword() throws Exception {
        sync();
        new DatabaseHelper(RuntimeEnvironment.getApplication()).addParentalCategory("parental_live", "3");
        Fixtures.prefs().edit().putString("parental_password", "1234").apply();
        LiveTvActivity activity = start("3");
        unlock("0000");
        assertEquals("Wrong password", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.items.isEmpty());

        category(activity, 6);
        unlock("1234");
        until(() -> activity.items.size() == 1);
        activity.recyclerView.getChildAt(0).findViewById(R.id.fd_movie_card).performClick();
        ExoPlayerLiveActivity player = next(activity, ExoPlayerLiveActivity.class);
        assertNull(player.player.mediaSource);
        unlock("1234");
        assertEquals("Late Night", player.titleView.getText().toString());
        assertTrue(uri(player.player).endsWith("/live/demo/demo123/401.m3u8"));
    }

    static void unlock(String password) throws Exception {
        until(() -> ShadowAlertDialog.getLatestDialog() != null && ShadowAlertDialog.getLatestDialog().isShowing());
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ((EditText) Shadows.shadowOf(dialog).getView()).setText(password);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Fixtures.idle(0);
    }
}
