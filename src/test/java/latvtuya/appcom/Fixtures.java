package latvtuya.appcom;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import app.config.AppConfig;
import backoffice.BackOfficeServer;
import common.BaseAsyncTask;
import iptv.IptvServer;
import lantevik.streambox.activity.DataSyncActivity;
import lantevik.streambox.utils.helper.LocalDataHelper;
import player.PlaybackPlayer;

/** The servers on loopback, a signed-in user, and driving screens while their background tasks answer. */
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

    /** A server whose one live category "1" holds the given number of channels, as a signed-in user's. */
    public static IptvServer iptv(int channels) throws Exception {
        JSONArray streams = new JSONArray();
        for (int i = 1; i <= channels; i++) streams.put(new JSONObject().put("name", "Channel " + i).put("stream_id", i).put("category_id", "1"));
        String categories = "[{\"category_id\":\"1\",\"category_name\":\"Many\"}]";
        IptvServer server = new IptvServer(new StringReader("{\"users\":[{\"username\":\"demo\",\"password\":\"demo123\"}],\"epg\":[],"
                + "\"live_categories\":" + categories + ",\"live_streams\":" + streams + "}"), 0);
        signIn();
        prefs().edit().putString("server_url", server.url()).apply();
        data().putString("json_live_cat", categories);
        data().putString("json_live", streams.toString());
        return server;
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

    /** The server lists the app keeps (LocalDataHelper). */
    public static LocalDataHelper data() {
        return new LocalDataHelper(RuntimeEnvironment.getApplication(), 0);
    }

    /** What a signed-in user of the IPTV server has in the preferences. */
    public static void signIn() throws IOException {
        prefs().edit().putString("server_url", iptv().url()).putString("user_name", "demo")
                .putString("user_pass", "demo123").putBoolean("islogged", true).putString("login_type", "stream")
                .putBoolean("first_open", false).putBoolean("autologin", true).apply();
    }

    /** A returning signed-in user (every section loaded before) whose lists the app's own data sync fetches again. */
    public static void signInAndSync() throws Exception {
        signIn();
        prefs().edit().putString("date_tv", "0").putString("date_movies", "0").putString("date_series", "0").apply();
        DataSyncActivity sync = Robolectric.buildActivity(DataSyncActivity.class).setup().get();
        until(() -> Shadows.shadowOf(sync).peekNextStartedActivity() != null);
        assertTrue(data().getString("json_series", "").length() > 2);
        // The home screen the sync opened is not under test.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    /** Runs the main looper while background tasks answer, for about the given time. */
    public static void idle(long millis) throws InterruptedException {
        for (long waited = 0; waited < millis; waited += 20) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        ShadowLooper.idleMainLooper();
    }

    /** Runs the main looper while background tasks answer, until done. */
    public static void until(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) idle(20);
        assertTrue("timed out", done.getAsBoolean());
    }

    /** As until, with the looper's clock going on meanwhile; then the screen's animations end. */
    public static void untilTimed(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
        assertTrue("timed out", done.getAsBoolean());
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
    }

    /**
     * Runs the main looper until the app's background tasks are done and nothing more is due (three
     * looks in a row, as a task handed to a pool thread counts as active only once it runs).
     */
    public static void settle() throws InterruptedException {
        ThreadPoolExecutor pool = (ThreadPoolExecutor) BaseAsyncTask.EXECUTOR;
        for (int quiet = 0, i = 0; quiet < 3 && i < 300; i++) {
            ShadowLooper.idleMainLooper();
            quiet = pool.getActiveCount() == 0 && ShadowLooper.shadowMainLooper().isIdle() ? quiet + 1 : 0;
            Thread.sleep(20);
        }
    }

    /** The screen, started with the intent and settled. */
    public static <T extends Activity> T start(Class<T> screen, Intent intent) throws Exception {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        settle();
        return activity;
    }

    /** The screen that the given one opened last, started. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        return Robolectric.buildActivity(type, Shadows.shadowOf(from).getNextStartedActivity()).setup().get();
    }

    /** The first visible view that matches, depth first. */
    private static View find(View view, Predicate<View> match) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (match.test(view)) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), match);
            if (found != null) return found;
        }
        return null;
    }

    /** The visible texts under a view, in order (collected on the way; nothing matches). */
    public static List<String> texts(View view) {
        List<String> list = new ArrayList<>();
        find(view, v -> v instanceof TextView && ((TextView) v).length() > 0 && !list.add(((TextView) v).getText().toString()));
        return list;
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Clicks the view showing the text, or the nearest of its parents that takes clicks, and settles. */
    public static void click(View root, String text) throws Exception {
        View view = find(root, v -> v instanceof TextView && ((TextView) v).getText().toString().equals(text));
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        view.performClick();
        settle();
    }

    /** Types the text into the dialog's field once it shows, and presses its positive button. */
    public static void answer(String text) throws Exception {
        until(() -> ShadowAlertDialog.getLatestDialog() != null && ShadowAlertDialog.getLatestDialog().isShowing());
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ((EditText) find(dialog.getWindow().getDecorView(), v -> v instanceof EditText)).setText(text);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
    }

    /** 35 items of one category as the synced list of a section, so that they take two pages. */
    public static void cache(String key, String idKey, String category) {
        StringBuilder json = new StringBuilder("[");
        for (int i = 1; i <= 35; i++) {
            json.append(i > 1 ? "," : "").append("{\"").append(idKey).append("\":").append(2000 + i).append(",\"name\":\"M")
                    .append(i).append("\",\"category_id\":\"").append(category).append("\"}");
        }
        data().putString(key, json.append("]").toString());
    }

    /** The address the player plays. */
    public static String uri(PlaybackPlayer player) {
        return player.mediaSource.mediaItem.localConfiguration.uri.toString();
    }
}
