package lantevik.streambox.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import latvtuya.appcom.Fixtures;
import latvtuya.appcom.R;

@RunWith(RobolectricTestRunner.class)
public class ProfileActivityTest {

    private static String text(ProfileActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    // The account the server's login answer left in the session store.
    private static void session(String status) {
        Fixtures.prefs().edit().putString("profile_name", "Living room").putString("user_name", "demo")
                .putString("active_cons", "1").putString("max_connections", "3").putString("exp_date", "1735732800")
                .putString("message", "Welcome").putString("status", status).apply();
    }

    @Test
    public void showsTheAccountAndPairsThroughTheBackOffice() throws Exception {
        session("Active");
        ProfileActivity a = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        assertEquals("Living room", text(a, R.id.tv_profile_name));
        assertEquals("demo", text(a, R.id.card_any_name));
        assertEquals("1 / 3", text(a, R.id.tv_active_connections));
        assertEquals("01 Jan 2025", text(a, R.id.tv_card_expiry));
        assertEquals("Welcome", text(a, R.id.tv_profile_note));
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_active).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.tv_active_none).getVisibility());

        a.findViewById(R.id.btn_pair_link).performClick();
        assertEquals(SignInDeviceActivity.class.getName(), Shadows.shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // The back office hands out a code; nobody claims it, so the device keeps waiting.
        Fixtures.backOffice();
        SignInDeviceActivity pairing = Robolectric.buildActivity(SignInDeviceActivity.class).setup().get();
        for (int i = 0; i < 100 && !pairing.pairCodeText.getText().toString().matches("\\d{6}"); i++) {
            Fixtures.idle(20);
        }
        String code = pairing.pairCodeText.getText().toString();
        assertTrue(code, code.matches("\\d{6}"));
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        Fixtures.idle(300);
        assertEquals(code, pairing.pairCodeText.getText().toString());
        assertNull(Shadows.shadowOf(pairing).getNextStartedActivity());
    }

    @Test
    public void otherStatusIsShownAndALinkedDeviceCannotPair() {
        session("Expired");
        Fixtures.prefs().edit().putBoolean("is_linked", true).apply();
        ProfileActivity a = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        assertEquals(View.GONE, a.findViewById(R.id.tv_active).getVisibility());
        assertEquals("Expired", text(a, R.id.tv_active_none));
        assertEquals(View.GONE, a.findViewById(R.id.btn_pair_link).getVisibility());
    }
}
