package latvtuya.appcom;

import android.content.Context;
import android.content.SharedPreferences;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import app.config.AppConfig;
import backoffice.BackOfficeServer;
import iptv.IptvServer;
import lantevik.streambox.activity.DataSyncActivity;

/** The servers on loopback, a signed-in user's preferences, and waiting for background tasks. */
public final class Fixtures {

    private static IptvServer iptv;
    private static BackOfficeServer backOffice;

    private Fixtures() {
    }

    /** The IPTV server replacement with the data file, started once. */
    public static IptvServer iptv() throws IOException {
        if (iptv == null) {
            iptv = new IptvServer(new InputStreamReader(
                    Fixtures.class.getResourceAsStream("/iptv-data.json"), StandardCharsets.UTF_8), 0);
        }
        return iptv;
    }

    /** The back-office stand-in, started once; the app's back-office URL points at it. */
    public static BackOfficeServer backOffice() throws IOException {
        if (backOffice == null) {
            backOffice = new BackOfficeServer(0);
        }
        AppConfig.backOfficeUrl = backOffice.url();
        return backOffice;
    }

    public static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("APPLICATION_ID_sp_lantevik", Context.MODE_PRIVATE);
    }

    /** What a signed-in user of the IPTV server has in the preferences. */
    public static void signIn() throws IOException {
        prefs().edit().putString("server_url", iptv().url()).putString("user_name", "demo")
                .putString("user_pass", "demo123").putBoolean("islogged", true).putString("login_type", "stream")
                .putBoolean("first_open", false).putBoolean("autologin", true).apply();
    }

    /** A signed-in user whose lists the app's own data sync has fetched from the IPTV server. */
    public static void signInAndSync() throws Exception {
        signIn();
        DataSyncActivity sync = Robolectric.buildActivity(DataSyncActivity.class).setup().get();
        for (int i = 0; i < 500 && Shadows.shadowOf(sync).peekNextStartedActivity() == null; i++) {
            idle(20);
        }
        if (Shadows.shadowOf(sync).peekNextStartedActivity() == null) throw new AssertionError("data sync did not finish");
    }

    /** Runs the main looper while background tasks answer, for about the given time. */
    public static void idle(long millis) throws InterruptedException {
        for (long waited = 0; waited < millis; waited += 20) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        ShadowLooper.idleMainLooper();
    }
}
