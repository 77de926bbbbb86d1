package lantevik.streambox.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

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

    private static SignInCodeActivity submit(String code) throws Exception {
        Fixtures.backOffice();
        SignInCodeActivity activity = Robolectric.buildActivity(SignInCodeActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_code)).setText(code);
        activity.findViewById(R.id.ll_btn_login).performClick();
        for (int i = 0; i < 250 && !code.isEmpty() && ShadowToast.shownToastCount() == 0; i++) {
            Fixtures.idle(20);
        }
        return activity;
    }

    // The job: the code goes to the back office, whose refusal is shown; nothing signs in.
    @Test
    public void codeIsRefusedByTheBackOffice() throws Exception {
        SignInCodeActivity activity = submit("A1B2C3");
        assertEquals("No paid account was found", ShadowToast.getTextOfLatestToast());
        assertNull(Shadows.shadowOf(activity).getNextStartedActivity());
        assertEquals(false, Fixtures.prefs().getBoolean("islogged", false));
    }

    // An empty code is marked and not sent.
    @Test
    public void emptyCodeIsNotSent() throws Exception {
        SignInCodeActivity activity = submit("");
        assertEquals(activity.getString(R.string.err_cannot_empty), ((EditText) activity.findViewById(R.id.et_code)).getError().toString());
        assertEquals(0, ShadowToast.shownToastCount());
    }
}
