package lantevik.streambox.activity.ui;

import static latvtuya.appcom.Fixtures.text;
import static latvtuya.appcom.Fixtures.untilTimed;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.experimental.runners.Enclosed;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameter;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.stream.Stream;

import latvtuya.appcom.Fixtures;
import latvtuya.appcom.R;
import lantevik.streambox.activity.CategoriesActivity;
import lantevik.streambox.activity.DownloadActivity;
import lantevik.streambox.activity.EventosDelDiaActivity;
import lantevik.streambox.activity.LiveTvActivity;
import lantevik.streambox.activity.MovieActivity;
import lantevik.streambox.activity.MultipleScreenActivity;
import lantevik.streambox.activity.NotificationsActivity;
import lantevik.streambox.activity.ProfileActivity;
import lantevik.streambox.activity.RadioActivity;
import lantevik.streambox.activity.SeriesActivity;
import lantevik.streambox.activity.SettingActivity;
import lantevik.streambox.activity.UsersListActivity;
import lantevik.streambox.utils.helper.LocalDataHelper;

// The theme home screens run on the same layout ids: VUI, Sports and Halloween with their own
// screens, the others on HomeActivity with their own tile, reload, start and progress handlers. Each
// test runs for the themes whose path it takes differs: where themes take the very same path
// through the HomeActivity base (PlayBox everywhere; Ramadan and Glossy but for their progress),
// Black Panther runs it.
@RunWith(Enclosed.class)
public class ThemesTest {

    static final List<Class<?>> OWN = List.of(VUIActivity.class, SportsActivity.class, HalloweenActivity.class,
            OneUIActivity.class, ChristmasActivity.class, MovieUiActivity.class, BlackPantherActivity.class);

    static final Object[][] TILES = {{R.id.iv_notifications, NotificationsActivity.class},
            {R.id.iv_file_download, DownloadActivity.class}, {R.id.iv_profile, ProfileActivity.class},
            {R.id.iv_settings, SettingActivity.class}, {R.id.select_live, LiveTvActivity.class},
            {R.id.select_movie, MovieActivity.class}, {R.id.select_serials, SeriesActivity.class},
            {R.id.select_epg, CategoriesActivity.class}, {R.id.select_multiple_screen, MultipleScreenActivity.class},
            {R.id.select_catch_up, EventosDelDiaActivity.class}, {R.id.iv_radio, RadioActivity.class}};

    static Collection<Object[]> themes(Stream<Class<?>> themes) {
        return themes.map(c -> new Object[]{c.getSimpleName(), c}).toList();
    }

    static String date(String key) {
        return Fixtures.prefs().getString(key, "");
    }

    static AlertDialog click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    static void confirm(AlertDialog dialog) {
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    public abstract static class Theme {
        @Parameter
        public String name;
        @Parameter(1)
        public Class<? extends Activity> theme;

        Activity start() {
            return Robolectric.buildActivity(theme).setup().get();
        }
    }

    // Ramadan and Glossy run their own progress handlers once a section has loaded.
    @RunWith(ParameterizedRobolectricTestRunner.class)
    public static class Loading extends Theme {

        @Parameters(name = "{0}")
        public static Collection<Object[]> themes() {
            return ThemesTest.themes(Stream.concat(OWN.stream(), Stream.of(RamadanActivity.class, GlossyActivity.class)));
        }

        // First start: live TV, movies and series load in turn from the server; the screen shows
        // the date, the user, each section's total and "last updated", and every tile opens its screen.
        @Test
        public void firstStartLoadsEverySectionAndTilesOpenTheirScreens() throws Exception {
            Fixtures.signIn();
            Activity activity = start();
            untilTimed(() -> !date("date_series").isEmpty() && text(activity, R.id.tv_total_serials).equals("2"));
            assertEquals(new SimpleDateFormat("EEE, d MMM yyyy").format(new Date()), text(activity, R.id.iv_app_date));
            TextView user = activity.findViewById(R.id.tv_user_name);
            assertTrue(user == null || user.getText().toString().endsWith(" demo"));
            assertEquals("5", text(activity, R.id.tv_total_live));
            assertEquals("3", text(activity, R.id.tv_total_movies));
            assertEquals("2", text(activity, R.id.tv_total_serials));
            String updated = activity.getString(R.string.last_updated);
            assertEquals(updated + date("date_tv"), text(activity, R.id.tv_tv_auto_renew));
            assertEquals(updated + date("date_series"), text(activity, R.id.tv_series_auto_renew));
            for (int id : new int[]{R.id.pb_live_tv, R.id.pb_movie, R.id.pb_serials, R.id.vw_live_tv, R.id.vw_movie}) {
                assertEquals(View.GONE, activity.findViewById(id).getVisibility());
            }
            for (Object[] tile : TILES) {
                activity.findViewById((Integer) tile[0]).performClick();
                Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
                assertEquals(((Class<?>) tile[1]).getName(), next.getComponent().getClassName());
            }

            // A loaded section asks before it loads again, on its label or a long press on its tile
            // (a question that names no other section).
            LocalDataHelper data = Fixtures.data();
            data.putString("json_movie", "[]");
            data.putString("json_series", "[]");
            confirm(click(activity, R.id.ll_movie_auto_renew));
            activity.findViewById(R.id.select_serials).performLongClick();
            AlertDialog reload = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals(activity.getString(R.string.dlg_reload_message), Shadows.shadowOf(reload).getMessage().toString());
            assertTrue(TextUtils.isEmpty(Shadows.shadowOf(reload).getTitle()));
            confirm(reload);
            untilTimed(() -> data.getString("json_movie", "").length() > 2 && data.getString("json_series", "").length() > 2);
        }
    }

    @RunWith(ParameterizedRobolectricTestRunner.class)
    public static class Failures extends Theme {

        @Parameters(name = "{0}")
        public static Collection<Object[]> themes() {
            return ThemesTest.themes(OWN.stream());
        }

        // Offline, then the server down: nothing is stored, the chain stops, and the tiles that need
        // live TV offer to load it, which works once the server answers.
        @Test
        public void failedLoadsStopTheChainAndLiveTvCanBeLoadedLater() throws Exception {
            Fixtures.signIn();
            ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo network = cm.getActiveNetworkInfo();
            Shadows.shadowOf(cm).setActiveNetworkInfo(null);
            Activity activity = start();
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            assertEquals(activity.getString(R.string.err_internet_not_connected), ShadowToast.getTextOfLatestToast());

            Shadows.shadowOf(cm).setActiveNetworkInfo(network);
            String server = date("server_url");
            Fixtures.prefs().edit().putString("server_url", "http://127.0.0.1:1/").apply();
            activity.findViewById(R.id.select_live).performClick();
            String failed = activity.getString(R.string.err_server_not_connected);
            untilTimed(() -> failed.equals(ShadowToast.getTextOfLatestToast()));
            assertEquals("", date("date_tv"));
            assertEquals("", text(activity, R.id.tv_tv_auto_renew));
            assertEquals(View.GONE, activity.findViewById(R.id.pb_live_tv).getVisibility());

            AlertDialog offer = click(activity, R.id.select_epg);
            assertNull(Shadows.shadowOf(activity).getNextStartedActivity());
            Fixtures.prefs().edit().putString("server_url", server).apply();
            confirm(offer);
            untilTimed(() -> text(activity, R.id.tv_total_live).equals("5"));
            assertFalse(date("date_tv").isEmpty());
            // Not the first start any more: movies and series wait for the user.
            assertEquals("", date("date_movies"));
        }

        // Back asks before leaving; logout ends the session, drops the cached lists and opens the
        // user list on a new task; an account about to expire gets a notice.
        @Test
        public void backAsksToExitLogoutClearsTheAccountAndExpiryIsNoticed() throws Exception {
            Fixtures.signIn();
            Fixtures.prefs().edit().putString("date_tv", "1 Jan 2026 10:00").putString("date_movies", "1 Jan 2026 10:00")
                    .putString("date_series", "1 Jan 2026 10:00").apply();
            Activity activity = start();
            Fixtures.data().putString("json_live", "[{}]");
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            assertEquals(activity.getString(R.string.last_updated) + "1 Jan 2026 10:00", text(activity, R.id.tv_movie_auto_renew));

            activity.onBackPressed();
            AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals(activity.getString(R.string.dlg_exit_message), Shadows.shadowOf(exit).getMessage().toString());
            exit.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
            assertFalse(activity.isFinishing());

            confirm(click(activity, R.id.iv_profile_re));
            Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
            assertEquals(UsersListActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, next.getFlags());
            assertFalse(Fixtures.prefs().getBoolean("islogged", true));
            assertEquals("[]", Fixtures.data().getString("json_live", "[]"));
            assertTrue(activity.isFinishing());

            // An account that ends within a week is told so soon after the screen opens.
            Fixtures.prefs().edit().putString("exp_date", String.valueOf(System.currentTimeMillis() / 1000 + 2 * 86400))
                    .putString("server_url", "http://127.0.0.1:1/").apply();
            Activity again = start();
            ShadowLooper.idleMainLooper(700, TimeUnit.MILLISECONDS);
            CharSequence notice = Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage();
            // Movie UI has no notice of its own.
            assertEquals(theme != MovieUiActivity.class, notice.toString().startsWith(again.getString(R.string.expiration)));
            again.onBackPressed();
            confirm(ShadowAlertDialog.getLatestAlertDialog());
            assertTrue(again.isFinishing());
        }
    }
}
