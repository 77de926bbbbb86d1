/*
 * Tests the VPN import screen, its saved-profile list and its help screen under Robolectric. Each
 * test gets a local HTTP server on a free port, so a URL-mode import makes a real download. The
 * tests fill in the credentials, then either press Connect or deliver a picked file. They check
 * two results: the static VpnHelper fields, which are what Connect hands on, and the profiles that
 * profileStore keeps. Because the download does not end on the test thread, connect waits until a
 * config arrives or a toast appears. That is why serve clears the helper statics before each test.
 */
package lantevik.streambox.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;

import latvtuya.appcom.Fixtures;
import latvtuya.appcom.R;
import model.VpnProfile;
import rl.VpnHelper;

@RunWith(RobolectricTestRunner.class)
public class OpenVPNActivityTest {

    /**
     * A new server is started for each test in serve and stopped in stop.
     */
    private HttpServer server;
    private String base;

    // Serves /client.ovpn with CRLF lines; any other path answers 404.
    @Before
    public void serve() throws IOException {
        // These static fields outlive a single test. Setting all three to null keeps an earlier
        // connect from meeting the wait in connect or the assertNull checks.
        VpnHelper.config = VpnHelper.user = VpnHelper.password = null;
        // Port 0 lets the system choose a free port. A backlog of 0 means the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            // The body uses CRLF line endings so the tests can check that saved and connected
            // configs come out with plain "\n" line endings.
            byte[] body = "client\r\nremote vpn.example 1194\r\n".getBytes(StandardCharsets.UTF_8);
            boolean found = ex.getRequestURI().getPath().equals("/client.ovpn");
            // With a length of -1 the exchange sends no body, so a 404 is headers only.
            ex.sendResponseHeaders(found ? 200 : 404, found ? body.length : -1);
            if (found) ex.getResponseBody().write(body);
            ex.close();
        });
        server.start();
        // The real port is known only after binding, so base is built from the server's address.
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stop() {
        // A delay of 0 stops the server without waiting for open exchanges.
        server.stop(0);
    }

    /**
     * setup() runs the activity through create, start and resume, so the input fields exist before
     * the credentials are typed into them.
     */
    private static OpenVPNActivity open(String user, String pass) {
        OpenVPNActivity activity = Robolectric.buildActivity(OpenVPNActivity.class).setup().get();
        activity.userNameInput.setText(user);
        activity.passwordInput.setText(pass);
        return activity;
    }

    /**
     * Clicks Connect and then waits, because the import finishes asynchronously.
     */
    private static void connect(OpenVPNActivity activity) throws InterruptedException {
        activity.findViewById(R.id.ll_btn_connected).performClick();
        // A failure never sets a config, so any toast also ends the wait. The count is not reset
        // here, which is why tests call ShadowToast.reset() before each further connect.
        Fixtures.until(() -> VpnHelper.config != null || ShadowToast.shownToastCount() > 0);
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void importsFromUrlSavesProfileAndConnects() throws Exception {
        // rd_2 switches the screen to URL mode. The downloaded CRLF body must arrive as
        // "client\nremote vpn.example 1194\n".
        OpenVPNActivity activity = open("alice", "secret");
        activity.findViewById(R.id.rd_2).performClick();
        activity.urlInput.setText(base + "/client.ovpn");
        connect(activity);

        String config = "client\nremote vpn.example 1194\n";
        assertEquals(config, VpnHelper.config);
        assertEquals("alice", VpnHelper.user);
        assertEquals("secret", VpnHelper.password);
        List<VpnProfile> saved = activity.profileStore.loadVpnProfiles();
        assertEquals(1, saved.size());
        VpnProfile profile = saved.get(0);
        // The four fields are joined with "|" so one assertion checks them all. The profile is
        // named after the user and keeps the URL as its source.
        assertEquals("alice|alice|secret|" + base + "/client.ovpn", profile.name + "|" + profile.username + "|"
                + profile.password + "|" + profile.source);
        assertEquals(config, profile.config);
    }

    @Test
    public void importsPickedFileThenConnectsFromFileMode() throws Exception {
        OpenVPNActivity activity = open("bob", "pw");
        activity.browseButton.performClick();
        Intent chooser = Shadows.shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Uri picked = Uri.parse("content://docs/document/work.ovpn");
        // The content must be registered for the URI before the result arrives, because reading
        // happens as the result is handled.
        Shadows.shadowOf(activity.getContentResolver()).registerInputStream(picked,
                new ByteArrayInputStream("dev tun\r\nremote a 1\r\n".getBytes(StandardCharsets.UTF_8)));
        Shadows.shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(picked));

        VpnProfile profile = activity.profileStore.loadVpnProfiles().get(0);
        // The source is the picked document's file name, taken from the URI path, and not the
        // whole URI.
        assertEquals("work.ovpn", profile.source);
        assertEquals("dev tun\nremote a 1\n", profile.config);
        assertEquals("bob", profile.username);

        // File mode: Connect needs no URL and uses the picked config.
        connect(activity);
        assertEquals("dev tun\nremote a 1\n", VpnHelper.config);
        assertEquals("bob", VpnHelper.user);
    }

    @Test
    public void pickThatFailsOrIsCancelledSavesNothing() throws Exception {
        OpenVPNActivity activity = open("", "");
        activity.browseButton.performClick();
        Intent chooser = Shadows.shadowOf(activity).getNextStartedActivityForResult().intent;
        // A cancelled pick with null data must be ignored without an error.
        Shadows.shadowOf(activity).receiveResult(chooser, Activity.RESULT_CANCELED, null);
        Uri broken = Uri.parse("content://docs/document/broken.ovpn");
        // The stream throws on the first read. The import reports the exception's message after
        // "VPN import failed: ".
        Shadows.shadowOf(activity.getContentResolver()).registerInputStream(broken, new InputStream() {
            @Override
            public int read() throws IOException {
                throw new IOException("unreadable");
            }
        });
        activity.browseButton.performClick();
        // The earlier chooser intent is used again to deliver the result of the second browse
        // click.
        Shadows.shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(broken));
        assertEquals("VPN import failed: unreadable", toast());
        assertTrue(activity.profileStore.loadVpnProfiles().isEmpty());

        // An empty file saves nothing either; with no user the profile would get the default name.
        activity.saveProfile("", "p", "", null);
        assertTrue(activity.profileStore.loadVpnProfiles().isEmpty());
        // With an empty user the name becomes "Default profile", and with a null source the source
        // becomes "Unknown source".
        activity.saveProfile("", "p", "x\n", null);
        VpnProfile profile = activity.profileStore.loadVpnProfiles().get(0);
        assertEquals("Default profile|Unknown source", profile.name + "|" + profile.source);
    }

    @Test
    public void connectChecksFieldsAndReportsDownloadFailures() throws Exception {
        // Both fields are blank, so each gets the same error, and focus ends on the password
        // field.
        OpenVPNActivity activity = open("", "");
        activity.findViewById(R.id.ll_btn_connected).performClick();
        assertEquals("This field cannot be empty", activity.passwordInput.getError().toString());
        assertEquals("This field cannot be empty", activity.userNameInput.getError().toString());
        assertTrue(activity.passwordInput.isFocused());

        activity.userNameInput.setText("u");
        // A trailing space makes the password invalid. The user name error is cleared once that
        // field has text.
        activity.passwordInput.setText("p ");
        activity.findViewById(R.id.ll_btn_connected).performClick();
        assertEquals("The password cannot end with a space", activity.passwordInput.getError().toString());
        assertNull(activity.userNameInput.getError());

        // File mode without a config.
        activity.passwordInput.setText("p");
        activity.findViewById(R.id.ll_btn_connected).performClick();
        assertEquals("VPN configuration is missing", toast());

        // URL mode: the URL is required, then a 404 and a bad URL are reported.
        activity.findViewById(R.id.rd_2).performClick();
        // In URL mode an empty URL field gets the field error, and no request is made.
        activity.findViewById(R.id.ll_btn_connected).performClick();
        assertEquals("This field cannot be empty", activity.urlInput.getError().toString());
        // This reset matters because the earlier toasts would otherwise end connect's wait at
        // once.
        ShadowToast.reset();
        activity.urlInput.setText(base + "/missing.ovpn");
        connect(activity);
        // A server error includes the HTTP status in the message. A URL that cannot be fetched at
        // all gets the message without a code.
        assertEquals("Could not fetch the VPN file (404)", toast());
        ShadowToast.reset();
        activity.urlInput.setText("not a url");
        connect(activity);
        assertEquals("Could not fetch the VPN file", toast());
        // None of the failures passes anything to VpnHelper or to the store.
        assertNull(VpnHelper.config);
        assertTrue(activity.profileStore.loadVpnProfiles().isEmpty());
    }

    @Test
    public void buttonsOpenProfilesHelpAndUsersByWhereTheScreenCameFrom() {
        OpenVPNActivity activity = open("", "");
        activity.findViewById(R.id.btn_openvpn_help).performClick();
        Intent help = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(OpenVPNHelpActivity.class.getName(), help.getComponent().getClassName());
        assertFalse(help.hasExtra("from"));
        assertTrue(activity.isFinishing());

        activity = open("", "");
        activity.findViewById(R.id.btn_openvpn_profiles).performClick();
        assertEquals(OpenVPNProfileActivity.class.getName(),
                Shadows.shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity = open("", "");
        activity.findViewById(R.id.btn_list_users).performClick();
        assertEquals(UsersListActivity.class.getName(),
                Shadows.shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Opened from inside the app: no user list, help gets from=app, Profiles just closes.
        activity = Robolectric.buildActivity(OpenVPNActivity.class,
                new Intent().putExtra("from", "app")).setup().get();
        // With from=app the users button is hidden. Help keeps this screen open, and Profiles
        // finishes it instead of starting an activity.
        assertEquals(View.GONE, activity.findViewById(R.id.btn_list_users).getVisibility());
        activity.findViewById(R.id.btn_openvpn_help).performClick();
        assertEquals("app", Shadows.shadowOf(activity).getNextStartedActivity().getStringExtra("from"));
        assertFalse(activity.isFinishing());
        activity.findViewById(R.id.btn_openvpn_profiles).performClick();
        assertNull(Shadows.shadowOf(activity).getNextStartedActivity());
        assertTrue(activity.isFinishing());
    }

    // The profile list: rows of the stored profiles, reloaded on resume; a tap connects, a long
    // press deletes after confirmation.
    @Test
    public void profileListConnectsReloadsAndDeletes() throws Exception {
        OpenVPNActivity importer = open("", "");
        // The importer activity and the list read the same profile store, so a profile saved
        // through one shows in the other.
        importer.saveProfile("carol", "pw", "conf\n", "home.ovpn");
        ActivityController<OpenVPNProfileActivity> controller = Robolectric.buildActivity(OpenVPNProfileActivity.class).setup();
        OpenVPNProfileActivity activity = controller.get();
        assertEquals(1, activity.profilesList.getChildCount());
        View row = activity.profilesList.getChildAt(0);
        assertEquals("carol", ((TextView) row.findViewById(R.id.tv_profile_title)).getText().toString());
        assertEquals("home.ovpn", ((TextView) row.findViewById(R.id.tv_profile_source)).getText().toString());
        // The initial is the first letter of the name in upper case, so "carol" gives "C".
        assertEquals("C", ((TextView) row.findViewById(R.id.tv_profile_initial)).getText().toString());
        assertEquals(View.GONE, activity.emptyStateView.getVisibility());

        // Tapping a row hands that profile's config and password to VpnHelper.
        row.performClick();
        assertEquals("conf\n", VpnHelper.config);
        assertEquals("pw", VpnHelper.password);

        // Profiles added while the list is away show when it resumes.
        controller.pause();
        // dave has a config but an empty password. erin has an empty config, so she is not stored,
        // and the list grows from 1 to 2 rows.
        importer.saveProfile("dave", "", "conf2\n", null);
        importer.saveProfile("erin", "pw", "", null);
        controller.resume();
        assertEquals(2, activity.profilesList.getChildCount());
        // Row 1 is dave. Because his password is empty, the tap gives the "incomplete" toast
        // instead of connecting.
        activity.profilesList.getChildAt(1).performClick();
        assertEquals("VPN profile is incomplete", toast());

        // A long press on row 0 (carol) asks for confirmation, and the positive button deletes the
        // profile. That leaves dave as the only stored profile.
        activity.profilesList.getChildAt(0).performLongClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Fixtures.idle(0);
        assertEquals(1, activity.profilesList.getChildCount());
        assertEquals("dave", activity.profileStore.loadVpnProfiles().get(0).name);
        activity.profilesList.getChildAt(0).performLongClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Fixtures.idle(0);
        // Deleting the last profile shows the empty state.
        assertEquals(View.VISIBLE, activity.emptyStateView.getVisibility());

        // Add opens the import screen from inside the app; a picked file shows here once it
        // closes back to the list.
        activity.findViewById(R.id.btn_add_profile).performClick();
        OpenVPNActivity adder = Fixtures.next(activity, OpenVPNActivity.class);
        // The list is paused as if the import screen covered it, so the resume at the end reloads
        // it.
        controller.pause();
        adder.browseButton.performClick();
        Uri picked = Uri.parse("content://docs/document/office.ovpn");
        Shadows.shadowOf(adder.getContentResolver()).registerInputStream(picked,
                new ByteArrayInputStream("dev tun\n".getBytes(StandardCharsets.UTF_8)));
        Shadows.shadowOf(adder).receiveResult(Shadows.shadowOf(adder).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, new Intent().setData(picked));
        // The screen was opened from the list, so Profiles just closes it.
        adder.findViewById(R.id.btn_openvpn_profiles).performClick();
        assertTrue(adder.isFinishing());
        controller.resume();
        assertEquals(View.GONE, activity.emptyStateView.getVisibility());
        // The profile picked in the import screen appears in the list's first row, with the file
        // name as its source.
        assertEquals("office.ovpn", ((TextView) activity.profilesList.getChildAt(0).findViewById(R.id.tv_profile_source)).getText().toString());
    }

    @Test
    public void helpOpensSetupOrTheOpenVpnApp() {
        OpenVPNHelpActivity help = Robolectric.buildActivity(OpenVPNHelpActivity.class).setup().get();
        // The get-app button opens a VIEW intent on the store listing for the package id. The
        // setup button opens the import screen and closes help.
        help.findViewById(R.id.btn_openvpn_help_get_app).performClick();
        Intent store = Shadows.shadowOf(help).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=net.openvpn.openvpn", store.getDataString());
        help.findViewById(R.id.btn_openvpn_help_open_setup).performClick();
        assertEquals(OpenVPNActivity.class.getName(),
                Shadows.shadowOf(help).getNextStartedActivity().getComponent().getClassName());
        assertTrue(help.isFinishing());
    }
}
