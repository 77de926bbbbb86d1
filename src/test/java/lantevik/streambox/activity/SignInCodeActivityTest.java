/*
 * One Robolectric test takes a single code screen through three steps in order: an empty code, a
 * code the back office refuses, and the same code after the back office has been given an account
 * for it. The steps share the activity and its text field, so the last click resends "A1B2C3"
 * without typing it again.
 */
package lantevik.streambox.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import latvtuya.appcom.Fixtures;
import latvtuya.appcom.R;

@RunWith(RobolectricTestRunner.class)
public class SignInCodeActivityTest {

    // The job: the code goes to the back office, whose refusal is shown; nothing signs in. An empty
    // code is marked and not sent. A code the back office takes signs its account in and opens the home.
    @Test
    public void codeIsRefusedOrSignsItsAccountIn() throws Exception {
        Fixtures.backOffice();
        SignInCodeActivity activity = Robolectric.buildActivity(SignInCodeActivity.class).setup().get();
        EditText code = activity.findViewById(R.id.et_code);
        activity.findViewById(R.id.ll_btn_login).performClick();
        // This short idle lets any queued work run, so the error on the field and the toast count
        // of zero together show that nothing was sent.
        Fixtures.idle(100);
        assertEquals(activity.getString(R.string.err_cannot_empty), code.getError().toString());
        assertEquals(0, ShadowToast.shownToastCount());

        code.setText("A1B2C3");
        activity.findViewById(R.id.ll_btn_login).performClick();
        Fixtures.until(() -> ShadowToast.shownToastCount() > 0);
        // This is a literal text rather than a string resource, because it is the refusal message
        // the back office returns.
        assertEquals("No paid account was found", ShadowToast.getTextOfLatestToast());
        assertNull(Shadows.shadowOf(activity).getNextStartedActivity());
        assertFalse(Fixtures.prefs().getBoolean("islogged", false));

        // The code is now tied to an xui account, demo/demo123, on the test IPTV server, so the
        // same click that was refused before should now succeed.
        Fixtures.backOffice().addActivationCode("A1B2C3", "xui", "demo", "demo123", Fixtures.iptv().url());
        activity.findViewById(R.id.ll_btn_login).performClick();
        // peekNextStartedActivity leaves the intent queued, so getNextStartedActivity on the next
        // line still returns it.
        Fixtures.until(() -> Shadows.shadowOf(activity).peekNextStartedActivity() != null);
        Intent home = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals("lantevik.streambox.activity.ui.OneUIActivity", home.getComponent().getClassName());
        assertTrue(Fixtures.prefs().getBoolean("islogged", false));
        assertEquals("demo", Fixtures.prefs().getString("user_name", ""));
        assertEquals(Fixtures.iptv().url(), Fixtures.prefs().getString("server_url", ""));
        // Here the welcome names the user, "demo", while the form sign-in names the profile.
        assertEquals(activity.getString(R.string.signin_welcome, "demo"), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }
}
