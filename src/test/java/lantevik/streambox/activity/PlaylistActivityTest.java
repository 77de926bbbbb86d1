/*
 * Checks the playlist home screen for a playlist login. The user name and login type are set in
 * preferences before the screen is built, and the test checks the date and user header. It then
 * clicks each tile and checks the screen it opens and its pageType extra. Finally it checks the
 * exit dialog on back and what logout clears.
 */
package lantevik.streambox.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.text.SimpleDateFormat;
import java.util.Date;

import latvtuya.appcom.Fixtures;
import latvtuya.appcom.R;

@RunWith(RobolectricTestRunner.class)
public class PlaylistActivityTest {

    // The playlist home: date and user, tiles that open the lists in playlist mode, back asks to
    // exit, and logout forgets the playlist and the login type.
    @Test
    public void tilesOpenPlaylistListsAndLogoutForgetsThePlaylist() throws Exception {
        // These values must be in place before setup, because the header is filled when the screen
        // is created.
        Fixtures.prefs().edit().putString("login_type", "playlist").putString("user_name", "mylist").apply();
        PlaylistActivity activity = Robolectric.buildActivity(PlaylistActivity.class).setup().get();
        // The stored playlist is set so the test can see that logout empties it.
        Fixtures.data().putString("json_playlist", "[{\"name\":\"A\"}]");
        // The expected date uses the same pattern and default locale: a short weekday, an unpadded
        // day, a short month and a four-digit year.
        assertEquals(new SimpleDateFormat("EEE, d MMM yyyy").format(new Date()),
                ((TextView) activity.findViewById(R.id.iv_app_date)).getText().toString());
        assertEquals(activity.getString(R.string.user_list_user_name) + " mylist",
                ((TextView) activity.findViewById(R.id.tv_user_name)).getText().toString());

        // Each row holds the view id, the expected activity class and the expected pageType. A
        // null means the intent carries no such extra, so getStringExtra returns null.
        Object[][] tiles = {{R.id.iv_notifications, NotificationsActivity.class, null},
                {R.id.iv_file_download, DownloadActivity.class, null}, {R.id.iv_settings, SettingActivity.class, null},
                {R.id.select_multiple_screen, MultipleScreenActivity.class, null},
                {R.id.select_live, LiveTvActivity.class, "playlist"}, {R.id.select_movie, MovieActivity.class, "playlist"}};
        for (Object[] tile : tiles) {
            activity.findViewById((Integer) tile[0]).performClick();
            Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
            assertEquals(((Class<?>) tile[1]).getName(), next.getComponent().getClassName());
            assertEquals(tile[2], next.getStringExtra("pageType"));
        }

        // Back does not close the screen; it shows the exit dialog. The dialog is dismissed so it
        // does not get in the way of the logout dialog.
        activity.onBackPressed();
        AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.dlg_exit_message), Shadows.shadowOf(exit).getMessage().toString());
        exit.dismiss();

        activity.findViewById(R.id.iv_profile_re).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The logout work runs through the main looper, so the looper is idled before the started
        // intent is read.
        ShadowLooper.idleMainLooper();
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(UsersListActivity.class.getName(), next.getComponent().getClassName());
        // The flags must match exactly: the user list starts a new task that clears the old one.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, next.getFlags());
        assertEquals("none", Fixtures.prefs().getString("login_type", ""));
        assertEquals("", Fixtures.data().getString("json_playlist", ""));
        assertTrue(activity.isFinishing());
    }
}
