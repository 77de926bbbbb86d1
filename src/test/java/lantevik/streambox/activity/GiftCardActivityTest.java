package lantevik.streambox.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static java.nio.charset.StandardCharsets.UTF_8;

import android.widget.EditText;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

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
        int[] ids = {R.id.et_gift_code, R.id.et_name, R.id.et_lastname, R.id.et_whatsapp};
        String[] values = {code, name, "Doe", "5551234"};
        for (int i = 0; i < ids.length; i++) {
            ((EditText) activity.findViewById(ids[i])).setText(values[i]);
        }
        activity.findViewById(R.id.ll_btn_submit).performClick();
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
        List<String> sent = new ArrayList<>();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            Matcher data = Pattern.compile("name=\"data\"\r\n\r\n([^\r\n]*)").matcher(new String(ex.getRequestBody().readAllBytes(), UTF_8));
            if (data.find()) sent.add(new String(Base64.getMimeDecoder().decode(data.group(1)), UTF_8));
            byte[] answer = "{\"LANTEVIK_APP\":[{\"success\":\"0\",\"MSG\":\"Not valid\"}]}".getBytes(UTF_8);
            ex.sendResponseHeaders(200, answer.length);
            ex.getResponseBody().write(answer);
            ex.close();
        });
        server.start();
        AppConfig.backOfficeUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/api";
        Fixtures.signIn();
        submit("GIFT-2", "");
        server.stop(0);
        assertEquals("Not valid", ShadowToast.getTextOfLatestToast());
        assertTrue(sent.get(0), sent.get(0).contains("\"gift_code\":\"GIFT-2\"") && sent.get(0).contains("\"user_name\":\"demo\""));
    }

    // A missing field is named before anything is sent; a back office that does not answer is
    // asked once more, then the error shows.
    @Test
    public void missingFieldsAndBackOfficeDown() throws Exception {
        GiftCardActivity activity = submit("GIFT-1", "");
        assertEquals(activity.getString(R.string.err_giftcard_fields_required), ShadowToast.getTextOfLatestToast());

        try (ServerSocket socket = new ServerSocket(0)) {
            AppConfig.backOfficeUrl = "http://127.0.0.1:" + socket.getLocalPort() + "/api";
        }
        ShadowToast.reset();
        activity = submit("GIFT-1", "Ann");
        assertEquals(activity.getString(R.string.err_server_not_connected), ShadowToast.getTextOfLatestToast());
        assertEquals(1, activity.retryCount);
        assertFalse(activity.progressDialog.isShowing());
    }
}
