/*
 * Checks the sign-in options list. Each row is clicked in order, and the test checks the activity
 * it starts and the "from" extra it passes. After the loop it checks that the login type has
 * become "videos".
 */
package lantevik.streambox.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import latvtuya.appcom.Fixtures;
import latvtuya.appcom.R;

@RunWith(RobolectricTestRunner.class)
public class SelectPlayerActivityTest {

    // The job: each way to sign in or play opens its screen; local storage also becomes the login type.
    @Test
    public void eachOptionOpensItsScreen() throws Exception {
        // Each row holds the expected simple class name and "from" extra. "" means the extra is
        // present but empty, and null means it is absent.
        String[][] rows = {{"SignInActivity", "xtream"}, {"SignInActivity", "stream"}, {"AddPlaylistActivity", ""},
                {"SignInDeviceActivity", ""}, {"AddSingleURLActivity", ""}, {"UsersListActivity", ""},
                {"DownloadActivity", null}, {"LocalStorageActivity", ""}, {"GiftCardActivity", ""}};
        SelectPlayerActivity activity = Robolectric.buildActivity(SelectPlayerActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_login);
        // There must be one visible row per expected option, nine in all.
        assertEquals(rows.length, list.getChildCount());
        for (int i = 0; i < rows.length; i++) {
            list.getChildAt(i).findViewById(R.id.rl_login_list).performClick();
            Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
            // The regex removes everything up to the last dot, so ".activity.SignInActivity"
            // becomes "SignInActivity".
            assertEquals(rows[i][0], next.getComponent().getShortClassName().replaceAll(".*\\.", ""));
            assertEquals(rows[i][1], next.getStringExtra("from"));
        }
        assertEquals("videos", Fixtures.prefs().getString("login_type", ""));
    }
}
