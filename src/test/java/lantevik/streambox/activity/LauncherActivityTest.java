/*
 * Checks how the launcher gets past its start-up screen: the back office check and its refusal
 * dialog, the offline dialog, and proceedToNextScreen, which applies the upgrade and maintenance
 * gates in that order before routing by the saved login_type and, for a signed-in account,
 * choosing between a data sync and the home screen by the age of update_date. The proceed helper
 * builds a launcher only up to create, calls proceedToNextScreen directly and returns the activity
 * it started. Preferences, the back office fixture and AppConfig statics set the conditions, and
 * the statics are put back after each test.
 */
package lantevik.streambox.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;

import java.text.SimpleDateFormat;
import java.util.Date;

import app.config.AppConfig;
import latvtuya.appcom.Fixtures;
import latvtuya.appcom.R;
import lantevik.streambox.utils.helper.LocalDataHelper;

@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {

    @After
    public void reset() {
        // AppConfig fields are static and outlive a single test in the same process, so without
        // this the upgrade gate would fire in later tests.
        AppConfig.upgradeRequired = false;
        AppConfig.latestVersionCode = 0;
    }

    // The launcher's job: splash with its version, the start-up check against the back office,
    // which refuses, and the unauthorized-access dialog with only Exit.
    @Test
    public void refusedStartUpCheckShowsUnauthorizedDialog() throws Exception {
        Fixtures.backOffice();
        LauncherActivity activity = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        assertEquals("Version 10.2.7", ((TextView) activity.findViewById(R.id.tv_version)).getText().toString());
        // Gives the splash and the start-up check 1.5 s to finish before the dialog is looked up.
        Fixtures.idle(1500);

        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.exit), dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        // A hidden negative button leaves Exit as the only choice.
        assertEquals(View.GONE, dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());
        assertEquals(activity.getString(R.string.err_unauthorized_access),
                Shadows.shadowOf(dialog).getTitle().toString());
        assertEquals(null, Shadows.shadowOf(activity).getNextStartedActivity());

        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Fixtures.idle(0);
        assertTrue(activity.isFinishing());
    }

    // Once set up, the launcher moves on without waiting for the check; a refusal in the background
    // makes the next start wait for it again.
    @Test
    public void backgroundRefusalMakesTheNextStartWait() throws Exception {
        Fixtures.backOffice();
        Fixtures.prefs().edit().putBoolean("is_about", true).putString("login_type", "playlist").apply();
        LauncherActivity activity = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        assertEquals(PlaylistActivity.class.getName(), Shadows.shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The refusal arrives after routing has already happened and shows up as is_about being
        // removed from the preferences.
        Fixtures.until(() -> !Fixtures.prefs().contains("is_about"));
    }

    @Test
    public void offlineOffersRetryAndOpensNothing() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the launcher counts as offline.
        Shadows.shadowOf(cm).setActiveNetworkInfo(null);
        LauncherActivity activity = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        Fixtures.idle(200);

        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.err_internet_not_connected), Shadows.shadowOf(dialog).getTitle().toString());
        assertEquals(activity.getString(R.string.retry), dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        assertEquals(null, Shadows.shadowOf(activity).getNextStartedActivity());
    }

    // proceedToNextScreen runs behind the check: the tests call it on a launcher whose check is
    // still out.
    private static Intent proceed() throws Exception {
        Fixtures.backOffice();
        LauncherActivity activity = Robolectric.buildActivity(LauncherActivity.class).create().get();
        activity.proceedToNextScreen();
        // Robolectric gives null here when nothing was started, and the callers' getComponent
        // would then fail.
        return Shadows.shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void gatesComeBeforeRoutingInOrder() throws Exception {
        // Both gates are set at once so the first result shows which one is checked first.
        Fixtures.prefs().edit().putBoolean("is_maintenance", true).putString("login_type", "playlist").apply();
        AppConfig.upgradeRequired = true;
        // 23 is above the build's version code of 22, so the upgrade screen opens.
        AppConfig.latestVersionCode = 23;
        Intent upgrade = proceed();
        assertEquals(DialogActivity.class.getName(), upgrade.getComponent().getClassName());
        assertEquals("upgrade", upgrade.getStringExtra("from"));

        // The build's own version code skips the upgrade gate; maintenance is next.
        AppConfig.latestVersionCode = 22;
        assertEquals("maintenance", proceed().getStringExtra("from"));

        Fixtures.prefs().edit().putBoolean("is_maintenance", false).apply();
        // With both gates clear, the launcher routes by the playlist login type.
        assertEquals(PlaylistActivity.class.getName(), proceed().getComponent().getClassName());
        // The first pass set the first-run flags.
        assertTrue(Fixtures.prefs().getBoolean("is_about", false));
    }

    @Test
    public void routesBySavedPage() throws Exception {
        // Each row pairs a saved login_type with the class name of the screen it should open.
        String[][] routes = {
                {"single_stream", SingleStreamActivity.class.getName()},
                {"videos", LocalStorageActivity.class.getName()},
                {"playlist", PlaylistActivity.class.getName()},
        };
        for (String[] route : routes) {
            Fixtures.prefs().edit().putString("login_type", route[0]).apply();
            assertEquals(route[1], proceed().getComponent().getClassName());
        }
        // Streams on first open go to player selection, or to Xtream sign-in by select_page_ui.
        Fixtures.prefs().edit().putString("login_type", "stream").apply();
        assertEquals(SelectPlayerActivity.class.getName(), proceed().getComponent().getClassName());
        Fixtures.prefs().edit().putInt("select_page_ui", 2).apply();
        Intent signIn = proceed();
        assertEquals(SignInActivity.class.getName(), signIn.getComponent().getClassName());
        assertEquals("xtream", signIn.getStringExtra("from"));
    }

    @Test
    public void syncRunsWhenTheLastUpdateIsOlderThanTheInterval() throws Exception {
        Fixtures.signIn();
        LocalDataHelper data = Fixtures.data();
        // The stored dates use this day-first pattern with 24-hour time.
        SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");

        // No stored date: the time is stored and a sync runs.
        assertEquals(DataSyncActivity.class.getName(), proceed().getComponent().getClassName());
        assertFalse(data.getString("update_date", "").isEmpty());

        // Six hours old against the default five: sync.
        data.putString("update_date", format.format(new Date(System.currentTimeMillis() - 6 * 3600_000L)));
        assertEquals(DataSyncActivity.class.getName(), proceed().getComponent().getClassName());

        // One hour old: the home screen of the saved theme.
        data.putString("update_date", format.format(new Date(System.currentTimeMillis() - 3600_000L)));
        String home = proceed().getComponent().getClassName();
        // The exact class varies with the theme, so only the ui package prefix is compared.
        assertTrue(home, home.startsWith("lantevik.streambox.activity.ui."));

        // A longer interval keeps the six-hour-old data.
        Fixtures.prefs().edit().putInt("add_data", 8).apply();
        // With add_data at 8 the interval is 28,800,000 ms, so data six hours old is still in
        // range and no sync runs.
        data.putString("update_date", format.format(new Date(System.currentTimeMillis() - 6 * 3600_000L)));
        assertTrue(proceed().getComponent().getClassName().startsWith("lantevik.streambox.activity.ui."));
    }
}
