/*
 * Checks the account screen against session values that are put into preferences before it is
 * built. It tests pairing for an active, unlinked account. A second build, with a changed status
 * and the linked flag set, checks the opposite case.
 */
package lantevik.streambox.activity;

import static latvtuya.appcom.Fixtures.text;
import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import latvtuya.appcom.Fixtures;
import latvtuya.appcom.R;

@RunWith(RobolectricTestRunner.class)
public class ProfileActivityTest {

    // The job: the account as the login left it, and pairing offered; another status is shown as
    // such, and a linked device cannot pair again.
    @Test
    public void showsTheAccountAndOffersPairing() throws Exception {
        // The account the server's login answer left in the session store.
        Fixtures.prefs().edit().putString("profile_name", "Living room").putString("user_name", "demo")
                .putString("active_cons", "1").putString("max_connections", "3").putString("exp_date", "1735732800")
                .putString("message", "Welcome").putString("status", "Active").apply();
        ProfileActivity a = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        assertEquals("Living room", text(a, R.id.tv_profile_name));
        assertEquals("demo", text(a, R.id.card_any_name));
        // The active and maximum connection counts are shown as "active / max".
        assertEquals("1 / 3", text(a, R.id.tv_active_connections));
        // exp_date is stored in seconds, as a string, and must render as "01 Jan 2025".
        assertEquals("01 Jan 2025", text(a, R.id.tv_card_expiry));
        assertEquals("Welcome", text(a, R.id.tv_profile_note));
        // The status "Active" shows the active badge and hides the other status text.
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_active).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.tv_active_none).getVisibility());

        a.findViewById(R.id.btn_pair_link).performClick();
        assertEquals(SignInDeviceActivity.class.getName(), Shadows.shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        // Only the status and linked flag change. The other values stay from the first build.
        Fixtures.prefs().edit().putString("status", "Expired").putBoolean("is_linked", true).apply();
        a = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        assertEquals(View.GONE, a.findViewById(R.id.tv_active).getVisibility());
        // Any status other than "Active" is shown as its own text.
        assertEquals("Expired", text(a, R.id.tv_active_none));
        // A linked device does not get the pairing button.
        assertEquals(View.GONE, a.findViewById(R.id.btn_pair_link).getVisibility());
    }
}
