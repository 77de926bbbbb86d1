/*
 * Checks the settings screens. Each test changes a control, saves through the shared save helper
 * and then checks the stored preference, a rebuilt screen or a player that reads the value.
 * Channel list and recreate flags are held in static AppConfig fields, so reset clears them after
 * every test. playLive signs in and starts the live player on one known channel, so format, clock,
 * user agent and recent-list limits can be checked where they take effect.
 */
package lantevik.streambox.activity;

import static latvtuya.appcom.Fixtures.start;
import static latvtuya.appcom.Fixtures.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.DatabaseUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import al.LiveChannel;
import app.config.AppConfig;
import lantevik.streambox.utils.helper.DatabaseHelper;
import latvtuya.appcom.Fixtures;
import latvtuya.appcom.R;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @After
    public void reset() {
        // The static channel list and recreate flags would otherwise carry over into the next
        // test.
        AppConfig.channelList.clear();
        AppConfig.recreateNeeded = AppConfig.recreateOnResume = AppConfig.recreateActivity = AppConfig.recreateRequired = false;
    }

    private static boolean checked(Activity a, int id) {
        return ((CompoundButton) a.findViewById(id)).isChecked();
    }

    // Save swaps its label for a progress bar; half a second later the label is back with a toast.
    private static void save(Activity a) {
        // The label and progress bar swap at once. The 500 ms looper advance lets the delayed
        // restore and its toast run, and the screen stays open afterwards.
        a.findViewById(R.id.ll_btn_save).performClick();
        assertEquals(View.GONE, a.findViewById(R.id.tv_save).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.pb_save).getVisibility());
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_save).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.pb_save).getVisibility());
        assertEquals("Guardar datos", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
    }

    // The live player on channel 101 for the signed-in user.
    private static ExoPlayerLiveActivity playLive() throws Exception {
        Fixtures.signIn();
        // Clearing the list and setting position 0 makes channel 101 the one that plays.
        AppConfig.channelList.clear();
        AppConfig.channelList.add(new LiveChannel("101", "World News", "", "1"));
        AppConfig.position = 0;
        return start(ExoPlayerLiveActivity.class, null);
    }

    @Test
    public void gridOpensTheSettingScreens() throws Exception {
        SettingActivity a = start(SettingActivity.class, null);
        RecyclerView grid = a.findViewById(R.id.rv_setting);
        // The grid has 13 tiles, and the last one, index 12, is About.
        assertEquals(13, grid.getChildCount());
        assertEquals(a.getString(R.string.about_us), ((TextView) grid.getChildAt(12).findViewById(R.id.tv_setting)).getText().toString());
        grid.getChildAt(12).findViewById(R.id.rl_setting).performClick();
        // The about text is the app name, a newline, the version label and " 10.2.7".
        assertEquals(a.getString(R.string.app_name) + "\n" + a.getString(R.string.version) + " 10.2.7",
                text(Fixtures.next(a, AboutUsActivity.class), R.id.tv_about));
    }

    @Test
    public void liveFormatIsSavedAndAsksTheServerForTs() throws Exception {
        SettingFormatActivity a = start(SettingFormatActivity.class, null);
        // rd_1 is the default format. Saving rd_2 makes the live URL end in ".ts".
        assertTrue(checked(a, R.id.rd_1));
        a.findViewById(R.id.rd_2).performClick();
        save(a);
        assertTrue(checked(start(SettingFormatActivity.class, null), R.id.rd_2));
        String url = playLive().player.mediaSource.mediaItem.localConfiguration.uri.toString();
        assertTrue(url, url.endsWith("/live/demo/demo123/101.ts"));
    }

    @Test
    public void twelveHourClockIsSavedAndShownByThePlayer() throws Exception {
        // The default clock has two-digit hours and minutes with no AM/PM, and rd_2 is checked.
        // Saving rd_1 adds " AM" or " PM".
        assertTrue(text(playLive(), R.id.tv_live_clock).matches("\\d\\d:\\d\\d"));
        SettingTimeFormatActivity a = start(SettingTimeFormatActivity.class, null);
        assertTrue(checked(a, R.id.rd_2));
        a.findViewById(R.id.rd_1).performClick();
        save(a);
        assertTrue(checked(start(SettingTimeFormatActivity.class, null), R.id.rd_1));
        String clock = text(playLive(), R.id.tv_live_clock);
        assertTrue(clock, clock.matches("\\d\\d:\\d\\d [AP]M"));
    }

    @Test
    public void softwareDecodingIsSaved() throws Exception {
        SettingPlayerActivity a = start(SettingPlayerActivity.class, null);
        // rd_1 is the default. Saving rd_2 stores hardware_decoding as false.
        assertTrue(checked(a, R.id.rd_1));
        a.findViewById(R.id.rd_2).performClick();
        save(a);
        assertFalse(Fixtures.prefs().getBoolean("hardware_decoding", true));
        assertTrue(checked(start(SettingPlayerActivity.class, null), R.id.rd_2));
    }

    @Test
    public void pickedLayoutIsStoredAtOnceAndSetsTheMultiScreenFrames() throws Exception {
        SettingMultiScreenActivity a = start(SettingMultiScreenActivity.class, null);
        ImageView preview = a.findViewById(R.id.iv_screen);
        // The default preview is screen_five.
        assertEquals(R.drawable.screen_five, Shadows.shadowOf(preview.getDrawable()).getCreatedFromResId());
        a.findViewById(R.id.btn_select).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        // Choosing "two" in the sheet closes it, shows a toast, updates the preview and stores 2
        // in screen_data at once, without a save.
        sheet.findViewById(R.id.iv_select_two).performClick();
        assertFalse(sheet.isShowing());
        assertEquals("Pantalla cambiada", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.screen_two, Shadows.shadowOf(preview.getDrawable()).getCreatedFromResId());
        assertEquals(2, Fixtures.prefs().getInt("screen_data", 0));

        // The screen box starts checked. Unchecking it and saving stores is_screen as false.
        assertTrue(checked(a, R.id.cbox_screen));
        a.findViewById(R.id.cbox_screen).performClick();
        save(a);
        assertFalse(Fixtures.prefs().getBoolean("is_screen", true));

        Fixtures.signIn();
        MultipleScreenActivity screens = start(MultipleScreenActivity.class, null);
        // With the layout at 2, the second frame in SCREENS is shown and the third is hidden.
        assertEquals(View.VISIBLE, screens.findViewById(MultipleScreenActivity.SCREENS[1]).getVisibility());
        assertEquals(View.GONE, screens.findViewById(MultipleScreenActivity.SCREENS[2]).getVisibility());
    }

    @Test
    public void generalSettingsAreSavedTogetherAndThePlayerHonoursThem() throws Exception {
        Fixtures.signIn();
        // The live limit starts at 120, and the movie limit shows its default of 20.
        Fixtures.prefs().edit().putInt("live_limit", 120).apply();
        SettingGeneralActivity a = start(SettingGeneralActivity.class, null);
        assertEquals("120", text(a, R.id.tv_add_recently_live));
        assertEquals("20", text(a, R.id.tv_add_recently_movie));
        // A tap adds one; at 120 it wraps to 0.
        a.findViewById(R.id.ll_recently_live).performClick();
        a.findViewById(R.id.ll_recently_movie).performClick();
        assertEquals("0", text(a, R.id.tv_add_recently_live));
        assertEquals("21", text(a, R.id.tv_add_recently_movie));
        // The toast reports the last change made, the movie limit of 21.
        assertEquals("Límite cambiado (21)", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.et_agent)).setText("Box/1.0");
        a.findViewById(R.id.cbox_cat_reverse).performClick();
        a.findViewById(R.id.cbox_splash_audio).performClick();
        save(a);

        SharedPreferences p = Fixtures.prefs();
        assertEquals(0, p.getInt("live_limit", -1));
        assertEquals(21, p.getInt("movie_limit", -1));
        assertFalse(p.getBoolean("splash_audio", true));
        // Episode autoplay was not clicked here, yet it is saved as true from the box's state.
        assertTrue(p.getBoolean("is_autoplay_epg", false));
        assertTrue(Fixtures.data().isOrderReversed());

        // The player sends the agent and, with a limit of 0, keeps no recent channel.
        ExoPlayerLiveActivity player = playLive();
        // The saved agent reaches the player's HTTP options. A live limit of 0 leaves the
        // recent_live table empty.
        assertEquals("Box/1.0", player.dataSourceFactory.httpOptions.userAgent);
        assertEquals(0, DatabaseUtils.queryNumEntries(player.favoritesDb.database, "recent_live"));
    }

    // The boot broadcast opens the launcher only while auto start is ticked.
    @Test
    public void autoStartOpensTheLauncherAtBoot() throws Exception {
        // Auto start begins ticked, so the first click turns it off.
        SettingGeneralActivity a = start(SettingGeneralActivity.class, null);
        a.findViewById(R.id.cbox_auto_start).performClick();
        save(a);
        a.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        ShadowLooper.idleMainLooper();
        // The boot receiver starts the launcher through the application, so the application shadow
        // is the one checked.
        assertNull(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        a.findViewById(R.id.cbox_auto_start).performClick();
        save(a);
        a.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        ShadowLooper.idleMainLooper();
        assertEquals(LauncherActivity.class.getName(), Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void playlistAndSingleStreamLoginsHideWhatTheyDoNotUse() throws Exception {
        // A playlist login hides the live recent limit and episode autoplay, but keeps reversed
        // category order.
        Fixtures.prefs().edit().putString("login_type", "playlist").putBoolean("is_autoplay_epg", true).apply();
        SettingGeneralActivity a = start(SettingGeneralActivity.class, null);
        assertEquals(View.GONE, a.findViewById(R.id.ll_recently_live).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.cbox_autoplay_episode).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.cbox_cat_reverse).getVisibility());
        // A playlist login does not save episode autoplay.
        ((CompoundButton) a.findViewById(R.id.cbox_autoplay_episode)).setChecked(false);
        save(a);
        assertTrue(Fixtures.prefs().getBoolean("is_autoplay_epg", false));

        Fixtures.prefs().edit().putString("login_type", "single_stream").apply();
        // A single-stream login also hides reversed category order.
        assertEquals(View.GONE, start(SettingGeneralActivity.class, null).findViewById(R.id.cbox_cat_reverse).getVisibility());
    }

    @Test
    public void downloadNetworksAreSavedAndSummarised() throws Exception {
        SettingDownloadActivity a = start(SettingDownloadActivity.class, null);
        // The default is Wi-Fi only. Turning mobile on gives "any", then Wi-Fi off gives "mobile
        // only", then mobile off gives "blocked".
        assertEquals(a.getString(R.string.download_network_summary_wifi_only), text(a, R.id.tv_download_network_summary));
        a.findViewById(R.id.switch_mobile).performClick();
        save(a);
        assertTrue(Fixtures.prefs().getBoolean("download_mobile_allowed", false));
        assertEquals(a.getString(R.string.download_network_summary_any), text(a, R.id.tv_download_network_summary));
        a.findViewById(R.id.switch_wifi).performClick();
        save(a);
        assertEquals(a.getString(R.string.download_network_summary_mobile_only), text(a, R.id.tv_download_network_summary));
        a.findViewById(R.id.switch_mobile).performClick();
        save(a);
        assertEquals(a.getString(R.string.download_network_summary_blocked), text(a, R.id.tv_download_network_summary));
    }

    @Test
    public void updateIntervalIsSavedWhereTheLauncherReadsIt() throws Exception {
        SettingAutomationActivity a = start(SettingAutomationActivity.class, null);
        assertEquals("5 horas", text(a, R.id.tv_hours));
        a.findViewById(R.id.ll_hours).performClick();
        // Item 2 in the dialog is 12 hours. It is saved as the integer 12 under add_data.
        Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        assertEquals("12 horas", text(a, R.id.tv_hours));
        save(a);
        assertEquals(12, Fixtures.prefs().getInt("add_data", 0));
    }

    @Test
    public void appearanceIsSavedAndANewThemeOpensItsHome() throws Exception {
        // The theme starts as OneUI for a stream login.
        Fixtures.prefs().edit().putString("login_type", "stream").apply();
        SettingUIActivity a = start(SettingUIActivity.class, null);
        assertEquals("OneUI", text(a, R.id.tv_theme));
        a.findViewById(R.id.cbox_shimmer).performClick();
        save(a);
        assertFalse(Fixtures.prefs().getBoolean("is_shimmer", true));
        // A non-theme change only sets recreateNeeded and starts no activity.
        assertTrue(AppConfig.recreateNeeded);
        assertNull(Shadows.shadowOf(a).getNextStartedActivity());

        a.findViewById(R.id.ll_theme).performClick();
        // Item 1 is VUI. Saving a new theme stores 1 in is_theme, opens VUIActivity and finishes
        // this screen, so the save helper is not used.
        Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals("VUI", text(a, R.id.tv_theme));
        a.findViewById(R.id.ll_btn_save).performClick();
        assertEquals(1, Fixtures.prefs().getInt("is_theme", 0));
        assertEquals("lantevik.streambox.activity.ui.VUIActivity", Shadows.shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    @Test
    public void clearDataEmptiesEachHistoryOnceAndTheCache() throws Exception {
        // A playlist login lists only the cache row.
        Fixtures.prefs().edit().putString("login_type", "playlist").apply();
        SettingClearDataActivity empty = start(SettingClearDataActivity.class, null);
        RecyclerView cacheOnly = empty.findViewById(R.id.rv);
        assertEquals(1, cacheOnly.getChildCount());
        // An empty cache is not cleared again.
        assertEquals(empty.getString(R.string.clear_cache) + " 0 MB", text(empty, R.id.tv_clear));
        cacheOnly.getChildAt(0).performClick();
        assertEquals(empty.getString(R.string.already_cleared), ShadowToast.getTextOfLatestToast());

        Fixtures.signIn();
        DatabaseHelper db = new DatabaseHelper(RuntimeEnvironment.getApplication());
        db.addToRecent("recent_live", new LiveChannel("101", "World News", "", "1"), 20);
        File cache = RuntimeEnvironment.getApplication().getCacheDir();
        // A 2048-byte file makes the cache label read "2 KB". After signIn the list has six rows.
        Files.write(new File(cache, "poster.jpg").toPath(), new byte[2048]);
        SettingClearDataActivity a = start(SettingClearDataActivity.class, null);
        RecyclerView list = a.findViewById(R.id.rv);
        assertEquals(6, list.getChildCount());
        assertEquals(a.getString(R.string.clear_cache) + " 2 KB", text(a, R.id.tv_clear));

        // Row 1 clears recent channels behind a progress dialog shown for 500 ms, then toasts the
        // row label plus " Success".
        list.getChildAt(1).performClick();
        assertTrue(a.progressDialog.isShowing());
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertFalse(a.progressDialog.isShowing());
        assertEquals(a.getString(R.string.clear_channels) + " Success", ShadowToast.getTextOfLatestToast());
        assertEquals(0, DatabaseUtils.queryNumEntries(db.database, "recent_live"));
        // Once a history is empty, a second tap only shows the already-cleared toast.
        list.getChildAt(1).performClick();
        assertEquals(a.getString(R.string.already_cleared), ShadowToast.getTextOfLatestToast());

        list.getChildAt(0).performClick();
        // Clearing the cache closes the dialog when it is done. The file is deleted and the label
        // goes back to "0 MB".
        Fixtures.until(() -> !a.progressDialog.isShowing());
        assertFalse(new File(cache, "poster.jpg").exists());
        assertEquals(a.getString(R.string.clear_cache) + " 0 MB", text(a, R.id.tv_clear));
        list.getChildAt(0).performClick();
        assertEquals(a.getString(R.string.already_cleared), ShadowToast.getTextOfLatestToast());
    }
}
