/*
 * Robolectric tests for the screen that lists stored single streams. Rows are written straight
 * into the single_stream table before the screen opens, and the open helper idles briefly so
 * loading can finish before the list is read. A tapped row's intent is then used to build the
 * player, which shows that the URL and the name carry through to playback.
 */
package lantevik.streambox.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import latvtuya.appcom.Fixtures;
import latvtuya.appcom.R;
import lantevik.streambox.utils.helper.DatabaseHelper;

@RunWith(RobolectricTestRunner.class)
public class SingleStreamActivityTest {

    private static SingleStreamActivity open() throws Exception {
        SingleStreamActivity activity = Robolectric.buildActivity(SingleStreamActivity.class).setup().get();
        // This 100 ms idle gives the stored streams time to load before callers count the list's
        // children.
        Fixtures.idle(100);
        return activity;
    }

    // The job: the added streams are listed; a tap plays the stream in the player.
    @Test
    public void listsStreamsAndPlaysTheTappedOne() throws Exception {
        String url = Fixtures.iptv().url() + "live/demo/demo123/102.ts";
        // The activity is only built, not set up, and serves as the context for the database; the
        // rows must exist before open() so the screen reads them on start.
        DatabaseHelper db = new DatabaseHelper(Robolectric.buildActivity(SingleStreamActivity.class).get());
        for (String name : new String[]{"World", "City"}) {
            ContentValues values = new ContentValues();
            values.put("name", name);
            // Only "City" gets the test server's URL; "World" gets a placeholder. The tap on the
            // second child therefore expects "City" in that position, following insertion order.
            values.put("url", name.equals("City") ? url : "http://x/1.ts");
            values.put("user_id", "");
            db.database.insert("single_stream", null, values);
        }
        SingleStreamActivity activity = open();
        RecyclerView list = activity.findViewById(R.id.rv);
        // Two laid-out children mean both inserted rows were bound.
        assertEquals(2, list.getChildCount());
        assertEquals(View.GONE, activity.findViewById(R.id.tv_empty).getVisibility());

        list.getChildAt(1).findViewById(R.id.ll_single_list).performClick();
        Intent play = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(url, play.getStringExtra("video_url"));
        // The player is built from the intent the tap produced, so its title "City" shows that the
        // name travelled too, alongside video_url.
        ExoPlayerActivity player = Robolectric.buildActivity(ExoPlayerActivity.class, play).setup().get();
        assertEquals("City", ((TextView) player.findViewById(R.id.tv_player_title)).getText().toString());
        assertTrue(player.player.getPlayWhenReady());
    }

    // No streams: the empty text shows; the menu opens settings, and logout leaves the login type.
    @Test
    public void emptyListAndMenu() throws Exception {
        SingleStreamActivity activity = open();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_empty).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.rv).getVisibility());

        activity.findViewById(R.id.iv_settings).performClick();
        assertEquals(SettingActivity.class.getName(), Shadows.shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // login_type is set just before logout, so the later "none" can only come from the logout
        // tap.
        Fixtures.prefs().edit().putString("login_type", "single_stream").apply();
        activity.findViewById(R.id.iv_logout).performClick();
        assertEquals("none", Fixtures.prefs().getString("login_type", ""));
        assertEquals(SelectPlayerActivity.class.getName(), Shadows.shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // After logout the screen opens the player chooser and closes itself.
        assertTrue(activity.isFinishing());
    }
}
