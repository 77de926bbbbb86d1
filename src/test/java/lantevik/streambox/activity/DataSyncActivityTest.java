/*
 * Runs DataSyncActivity under Robolectric after sign-in, then checks which sections it fetches,
 * what it stores through LocalDataHelper and preferences, and which screen it opens. A section is
 * fetched only when its date preference is set and its auto-update flag is not off. When the
 * server cannot be reached, the toast shows, the stored date and data stay unchanged and the next
 * screen still opens.
 */
package lantevik.streambox.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import android.widget.TextView;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;

import latvtuya.appcom.Fixtures;
import latvtuya.appcom.R;
import lantevik.streambox.utils.helper.LocalDataHelper;

@RunWith(RobolectricTestRunner.class)
public class DataSyncActivityTest {

    /**
     * Reads back the JSON lists the sync stores, which count uses.
     */
    private final LocalDataHelper data = Fixtures.data();

    // Runs the sync screen until it opens the next screen.
    private static DataSyncActivity sync() throws Exception {
        DataSyncActivity activity = Robolectric.buildActivity(DataSyncActivity.class).setup().get();
        // The sync ends by starting its next screen, so the wait stops at the first started
        // intent. Peeking leaves that intent for next to read.
        Fixtures.until(() -> Shadows.shadowOf(activity).peekNextStartedActivity() != null);
        return activity;
    }

    private static String next(DataSyncActivity activity) {
        return Shadows.shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    /**
     * A missing key reads as "[]", so a skipped section counts 0.
     */
    private int count(String key) throws Exception {
        return new JSONArray(data.getString(key, "[]")).length();
    }

    // The job: the loaded sections are fetched again from the server, stored with their dates, and
    // the home screen of the saved theme opens.
    @Test
    public void syncsLoadedSectionsAndOpensThemeHome() throws Exception {
        Fixtures.signIn();
        // The "old" dates mark all three sections as loaded before, and is_theme 5 selects the
        // home screen the sync opens.
        Fixtures.prefs().edit().putString("date_tv", "old").putString("date_movies", "old")
                .putString("date_series", "old").putInt("is_theme", 5).apply();
        DataSyncActivity activity = sync();
        // Theme 5 leads to SportsActivity.
        assertEquals("lantevik.streambox.activity.ui.SportsActivity", next(activity));

        // The counts, in order, are live streams, live categories, movies, movie categories,
        // series categories and series.
        assertEquals("5 3 3 2 1 2", count("json_live") + " " + count("json_live_cat") + " " + count("json_movie") + " "
                + count("json_movie_cat") + " " + count("json_series_cat") + " " + count("json_series"));
        // Every fetched section gets a new date.
        for (String date : new String[]{"date_tv", "date_movies", "date_series"}) {
            assertNotEquals("old", Fixtures.prefs().getString(date, ""));
        }
        assertNotEquals("", data.getString("update_date", ""));
        assertEquals("100%", ((TextView) activity.findViewById(R.id.tv_sync_percent)).getText().toString());
    }

    // Never loaded (no date) and auto update off both skip a section.
    @Test
    public void skipsSectionsNeverLoadedOrWithAutoUpdateOff() throws Exception {
        Fixtures.signIn();
        // Live has a date but auto_update_live is false, and movies has no date, so only series is
        // fetched.
        Fixtures.prefs().edit().putString("date_tv", "old").putBoolean("auto_update_live", false)
                .putString("date_series", "old").apply();
        sync();

        assertNull(data.getString("json_live", null));
        assertNull(data.getString("json_movie", null));
        assertEquals(2, count("json_series"));
        // The skipped live section keeps its old date.
        assertEquals("old", Fixtures.prefs().getString("date_tv", ""));
    }

    // A server that does not answer: the error shows, no later stage runs, the user moves on.
    @Test
    public void serverDownShowsErrorAndStops() throws Exception {
        Fixtures.signIn();
        // A ServerSocket bound to port 0 takes a free local port. Closing it at the end of the try
        // leaves that port with nothing listening.
        try (ServerSocket closed = new ServerSocket(0)) {
            Fixtures.prefs().edit().putString("server_url", "http://127.0.0.1:" + closed.getLocalPort() + "/").apply();
        }
        // The status staying on sync_live shows the live stage failed and the movies stage never
        // started.
        Fixtures.prefs().edit().putString("date_tv", "old").putString("date_movies", "old").apply();
        DataSyncActivity activity = sync();
        // With no is_theme saved, the screen opened after the error is OneUIActivity.
        assertEquals("lantevik.streambox.activity.ui.OneUIActivity", next(activity));

        assertEquals(activity.getString(R.string.err_server_not_connected), ShadowToast.getTextOfLatestToast());
        assertEquals(activity.getString(R.string.sync_live), ((TextView) activity.findViewById(R.id.tv_sync_status)).getText().toString());
        assertEquals("old", Fixtures.prefs().getString("date_tv", ""));
        assertNull(data.getString("json_live", null));
    }
}
