/*
 * Exercises the gift card screen against the back office fixture: a helper builds the screen,
 * fills its form and submits it, then each test checks the toast shown, the retry count, the
 * progress dialog and whether any other screen was started. Fixtures.backOffice() is called after
 * every test as well as at the start of most of them.
 */
package lantevik.streambox.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.util.concurrent.TimeUnit;

import app.config.AppConfig;
import latvtuya.appcom.Fixtures;
import latvtuya.appcom.R;

@RunWith(RobolectricTestRunner.class)
public class GiftCardActivityTest {

    @After
    public void reset() throws Exception {
        Fixtures.backOffice();
    }

    // A new account's form, filled and submitted.
    private static GiftCardActivity submit(String code, String name) throws Exception {
        GiftCardActivity activity = Robolectric.buildActivity(GiftCardActivity.class).setup().get();
        // The ids and values are paired by index, so both arrays must keep the same order and
        // length; code and first name come from the caller, while last name and number are fixed.
        int[] ids = {R.id.et_gift_code, R.id.et_name, R.id.et_lastname, R.id.et_whatsapp};
        String[] values = {code, name, "Doe", "5551234"};
        for (int i = 0; i < ids.length; i++) {
            ((EditText) activity.findViewById(ids[i])).setText(values[i]);
        }
        activity.findViewById(R.id.ll_btn_submit).performClick();
        // Waits for the first toast: each round lets background work run for up to 20 ms and moves
        // the main looper 1.5 s on, for at most 250 rounds, or 375 s of looper time; a toast
        // already counted ends the wait at once.
        for (int i = 0; i < 250 && ShadowToast.shownToastCount() == 0; i++) {
            Fixtures.idle(20);
            ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        }
        return activity;
    }

    // The job: the gift card goes to the back office, which answers unpaid; nothing is activated.
    @Test
    public void giftCardIsRefused() throws Exception {
        Fixtures.backOffice();
        GiftCardActivity activity = submit("GIFT-1", "Ann");
        assertEquals("This gift card is not valid", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.progressDialog.isShowing());
        assertEquals(0, activity.retryCount);
        assertNull(Shadows.shadowOf(activity).getNextStartedActivity());
    }

    // A signed-in account renews: the request names the account.
    @Test
    public void renewalNamesTheAccount() throws Exception {
        Fixtures.signIn();
        Fixtures.backOffice();
        submit("GIFT-2", "");
        assertEquals("This gift card is not valid", ShadowToast.getTextOfLatestToast());
        String sent = Fixtures.backOffice().lastRequest;
        assertTrue(sent, sent.contains("\"gift_code\":\"GIFT-2\"") && sent.contains("\"user_name\":\"demo\""));
    }

    // A missing field is named before anything is sent; a back office that does not answer is
    // asked once more, then the error shows.
    @Test
    public void missingFieldsAndBackOfficeDown() throws Exception {
        GiftCardActivity activity = submit("GIFT-1", "");
        assertEquals(activity.getString(R.string.err_giftcard_fields_required), ShadowToast.getTextOfLatestToast());

        // A socket bound to port zero gets a free port and gives it up when the try block closes
        // it, so the back office address then points at a port with nothing listening.
        try (ServerSocket socket = new ServerSocket(0)) {
            AppConfig.backOfficeUrl = "http://127.0.0.1:" + socket.getLocalPort() + "/api";
        }
        // Clears the earlier toast; otherwise the wait in submit would end at once and the
        // fields-required message would be read again.
        ShadowToast.reset();
        activity = submit("GIFT-1", "Ann");
        assertEquals(activity.getString(R.string.err_server_not_connected), ShadowToast.getTextOfLatestToast());
        assertEquals(1, activity.retryCount);
        assertFalse(activity.progressDialog.isShowing());
    }
}
