/*
 * Robolectric tests that drive the Xtream sign-in form through the shared login helper, then read
 * the results it leaves behind: the latest toast, the stored preferences, the users table and the
 * next activity started. The helper opens the screen, fills four fields, clears old toasts, taps
 * login and returns only once some toast has appeared, so each assertion runs after the answer has
 * arrived.
 */
package lantevik.streambox.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.database.DatabaseUtils;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;

import latvtuya.appcom.Fixtures;
import latvtuya.appcom.R;
import lantevik.streambox.utils.helper.DatabaseHelper;

@RunWith(RobolectricTestRunner.class)
public class SignInActivityTest {

    // Fills the Xtream form, taps login and waits for the answer's toast.
    private static SignInActivity login(String url, String pass) throws Exception {
        // The intent sets the "from" extra to "xtream", and setup() takes the activity through
        // create, start and resume, so its views exist before findViewById runs.
        SignInActivity activity = Robolectric.buildActivity(SignInActivity.class, new Intent().putExtra("from", "xtream")).setup().get();
        // The ids and values arrays are paired by index (profile name "Home", the URL, user
        // "demo", the password), so both must keep the same length and order.
        int[] ids = {R.id.et_any_name, R.id.et_url, R.id.et_user_name, R.id.et_login_password};
        String[] values = {"Home", url, "demo", pass};
        for (int i = 0; i < ids.length; i++) {
            ((EditText) activity.findViewById(ids[i])).setText(values[i]);
        }
        // Without this reset, the second login in the failure test would return at once on the
        // earlier refusal toast, and its assertions would read the wrong message.
        ShadowToast.reset();
        activity.findViewById(R.id.ll_btn_login).performClick();
        // The wait accepts any toast, so the same helper serves success, refusal and connection
        // errors alike.
        Fixtures.until(() -> ShadowToast.shownToastCount() > 0);
        return activity;
    }

    // The job: the server accepts the account; it is stored, joins the users list and its home opens.
    @Test
    public void rightPasswordIsStoredAndOpensHome() throws Exception {
        String url = Fixtures.iptv().url();
        SignInActivity activity = login(url, "demo123");

        assertEquals(activity.getString(R.string.signin_welcome, "Home"), ShadowToast.getTextOfLatestToast());
        // The five values are joined with spaces, so for server U the expected text is "demo
        // demo123 U one_ui true" and one assertion covers all five.
        assertEquals("demo demo123 " + url + " one_ui true", Fixtures.prefs().getString("user_name", "") + " "
                + Fixtures.prefs().getString("user_pass", "") + " " + Fixtures.prefs().getString("server_url", "") + " "
                + Fixtures.prefs().getString("login_type", "") + " " + Fixtures.prefs().getBoolean("islogged", false));
        // A new helper on the same context reads the same table; a count of exactly 1 means the
        // account was saved once.
        assertEquals(1, DatabaseUtils.queryNumEntries(new DatabaseHelper(activity).database, "users"));
        assertEquals("lantevik.streambox.activity.ui.OneUIActivity",
                Shadows.shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    // A wrong password is refused and a server that does not answer says so; neither signs in.
    @Test
    public void wrongPasswordOrServerDownSignsNothingIn() throws Exception {
        SignInActivity activity = login(Fixtures.iptv().url(), "wrong");
        assertEquals(activity.getString(R.string.signin_refused), ShadowToast.getTextOfLatestToast());
        assertNull(Shadows.shadowOf(activity).getNextStartedActivity());

        // Binding port 0 lets the system pick a free port; closing the socket leaves nothing
        // listening there, so the login below meets a server that does not answer.
        int port;
        try (ServerSocket closed = new ServerSocket(0)) {
            port = closed.getLocalPort();
        }
        activity = login("http://127.0.0.1:" + port + "/", "demo123");
        assertEquals(activity.getString(R.string.err_server_not_connected), ShadowToast.getTextOfLatestToast());
        assertNull(Shadows.shadowOf(activity).getNextStartedActivity());
        // The default of false means a missing islogged key also passes the last check.
        assertEquals(0, DatabaseUtils.queryNumEntries(new DatabaseHelper(activity).database, "users"));
        assertFalse(Fixtures.prefs().getBoolean("islogged", false));
    }
}
