/*
 * A Robolectric test covering both sides of device pairing. First the screen fetches and shows
 * this device's six-digit code and keeps asking after it while nobody claims it. Then it tries to
 * claim another code, once signed out, when the toast appears without waiting, and once signed in
 * on a freshly built screen, when a progress bar shows until the back office refuses the claim.
 */
package lantevik.streambox.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import latvtuya.appcom.Fixtures;
import latvtuya.appcom.R;

@RunWith(RobolectricTestRunner.class)
public class SignInDeviceActivityTest {

    // The job: the device's pairing code is shown and asked after while nobody claims it. Claiming
    // another device's code needs a signed-in account; the back office refuses the claim.
    @Test
    public void showsCodeThatIsNeverClaimed() throws Exception {
        Fixtures.backOffice();
        SignInDeviceActivity activity = Robolectric.buildActivity(SignInDeviceActivity.class).setup().get();
        TextView code = activity.findViewById(R.id.tv_pair_code);
        // The code view starts as "…", and the wait ends as soon as that text changes.
        Fixtures.until(() -> !code.getText().toString().equals("…"));
        String shown = code.getText().toString();
        // The shown text is the failure message, so a bad code prints itself; the pattern demands
        // exactly six digits.
        assertTrue(shown, shown.matches("\\d{6}"));

        // Two status questions later the code still waits and nothing has opened.
        for (int i = 0; i < 2; i++) {
            // Each turn moves the main looper's clock five seconds forward so delayed work falls
            // due, then idles briefly for any answers to come back.
            ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
            Fixtures.idle(100);
        }
        assertEquals(shown, code.getText().toString());
        assertNull(Shadows.shadowOf(activity).getNextStartedActivity());

        ((EditText) activity.findViewById(R.id.et_pair_code)).setText(" ab12 ");
        activity.findViewById(R.id.ll_btn_claim).performClick();
        assertEquals(activity.getString(R.string.pair_need_login), ShadowToast.getTextOfLatestToast());

        Fixtures.signIn();
        // A new screen is built after Fixtures.signIn(), so the second claim runs on an activity
        // created while signed in.
        activity = Robolectric.buildActivity(SignInDeviceActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_pair_code)).setText(" ab12 ");
        // Without this reset the earlier need-login toast would end the wait below at once.
        ShadowToast.reset();
        activity.findViewById(R.id.ll_btn_claim).performClick();
        // This is checked straight after the click, before any answer arrives.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.pb_pair).getVisibility());
        Fixtures.until(() -> ShadowToast.shownToastCount() > 0);
        assertEquals("This code is not waiting to be paired", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.findViewById(R.id.pb_pair).getVisibility());
        // The default of false means a missing is_linked key also passes.
        assertEquals(false, Fixtures.prefs().getBoolean("is_linked", false));
    }
}
