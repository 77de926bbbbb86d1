package lantevik.streambox.activity;

import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.database.DatabaseUtils;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import latvtuya.appcom.Fixtures;
import latvtuya.appcom.R;
import lantevik.streambox.utils.helper.DatabaseHelper;

@RunWith(RobolectricTestRunner.class)
public class UsersListActivityTest {

    // Saves the user and waits for the saved users to be listed.
    private static UsersListActivity open(String name, String type, String url) throws Exception {
        ContentValues values = new ContentValues();
        values.put("name", name);
        values.put("user_type", type);
        values.put("url", url);
        values.put("user_name", "demo");
        values.put("user_password", "demo123");
        new DatabaseHelper(Robolectric.buildActivity(UsersListActivity.class).get()).database.insert("users", null, values);
        UsersListActivity activity = Robolectric.buildActivity(UsersListActivity.class).setup().get();
        Fixtures.until(() -> ((RecyclerView) activity.findViewById(R.id.rv_users)).getChildCount() > 0);
        return activity;
    }

    // Taps the saved user and waits for the next screen; a playlist user's URL is a document with
    // the given text.
    private static UsersListActivity choose(String name, String type, String url, String m3u) throws Exception {
        UsersListActivity activity = open(name, type, url);
        if (m3u != null) {
            Shadows.shadowOf(activity.getContentResolver()).registerInputStream(Uri.parse(url),
                    new ByteArrayInputStream(m3u.getBytes(StandardCharsets.UTF_8)));
        }
        RecyclerView list = activity.findViewById(R.id.rv_users);
        assertEquals(name, ((TextView) list.getChildAt(0).findViewById(R.id.tv_users_list)).getText().toString());
        list.getChildAt(0).findViewById(R.id.rl_users_list).performClick();
        Fixtures.until(() -> Shadows.shadowOf(activity).peekNextStartedActivity() != null);
        return activity;
    }

    // The job: a saved account is listed; choosing it logs in to the server and opens the home of
    // the saved theme.
    @Test
    public void savedUserLogsInAndOpensHome() throws Exception {
        Fixtures.prefs().edit().putInt("is_theme", 1).apply();
        UsersListActivity activity = choose("Home", "xui", Fixtures.iptv().url(), null);

        assertEquals("1", Fixtures.prefs().getString("user_id", ""));
        assertEquals("Home", Fixtures.prefs().getString("profile_name", ""));
        assertEquals("demo", Fixtures.prefs().getString("user_name", ""));
        assertEquals("one_ui", Fixtures.prefs().getString("login_type", ""));
        assertEquals("lantevik.streambox.activity.ui.VUIActivity",
                Shadows.shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    // A long press removes the user once confirmed; with the last one gone the empty message shows.
    @Test
    public void deletingTheLastUserShowsTheEmptyMessage() throws Exception {
        UsersListActivity activity = open("Home", "xui", "");
        RecyclerView list = activity.findViewById(R.id.rv_users);
        list.getChildAt(0).findViewById(R.id.rl_users_list).performLongClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Fixtures.idle(0);
        assertEquals(View.GONE, list.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_empty).getVisibility());
        assertEquals(0, DatabaseUtils.queryNumEntries(activity.dbHelper.database, "users"));
    }

    // A playlist added from a picked file loads again from that file.
    @Test
    public void savedPlaylistFileLoadsAgain() throws Exception {
        UsersListActivity activity = choose("Family", "playlist", "content://docs/family.m3u", "#EXTINF:-1,City News\nhttp://x/102.ts\n");
        assertEquals("playlist", Fixtures.prefs().getString("login_type", ""));
        assertEquals(PlaylistActivity.class.getName(), Shadows.shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
