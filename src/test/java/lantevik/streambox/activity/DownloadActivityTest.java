package lantevik.streambox.activity;

import static latvtuya.appcom.Fixtures.start;
import static latvtuya.appcom.Fixtures.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Application;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.TimeUnit;

import latvtuya.appcom.Fixtures;
import latvtuya.appcom.R;
import lantevik.streambox.utils.helper.DatabaseHelper;
import model.CardItem;

@RunWith(RobolectricTestRunner.class)
public class DownloadActivityTest {

    Application app;

    @Before
    public void setUp() throws Exception {
        Fixtures.signInAndSync();
        app = RuntimeEnvironment.getApplication();
        // The newer and the older media read permissions are both granted, so either check passes.
        Shadows.shadowOf(app).grantPermissions("android.permission.READ_MEDIA_VIDEO", "android.permission.READ_EXTERNAL_STORAGE");
        // On Wi-Fi, where the download settings allow downloads by default.
        Shadows.shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    // Runs the download service the screen started until its queue is done; gives the item queued.
    CardItem runDownloads() throws Exception {
        // This takes the service intent the screen started. It is null if the screen started none.
        Intent queued = Shadows.shadowOf(app).getNextStartedService();
        Robolectric.buildService(DownloadService.class, queued).create().startCommand(0, 1);
        // The wait ends when the service's static download queue has emptied.
        Fixtures.until(DownloadService.downloads::isEmpty);
        // The progress the tests check is read from this queued item.
        return (CardItem) queued.getSerializableExtra("item");
    }

    // The downloads' job: a movie downloaded from its details into app storage (shown there as
    // downloaded) and an episode from its series' details, both listed on the downloads screen,
    // one played from its file and deleted.
    @Test
    public void downloadListPlayAndDelete() throws Exception {
        DetailsMovieActivity details = DetailsMovieActivityTest.details("1001", "Fast Road");
        details.downloadIcon.performClick();
        assertEquals(100, runDownloads().progress);
        File file = new File(new DatabaseHelper(app).getDownloads("download_movie").get(0).url);
        // The file must hold exactly the body the fixture server sends for movie 1001.
        assertEquals("MOVIE STREAM 1001.mp4", new String(Files.readAllBytes(file.toPath())));
        // One second of the main looper runs the details' status update after the download.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(details.getString(R.string.downloaded), details.downloadStatus.getText().toString());

        DetailsSeriesActivity series = start(DetailsSeriesActivity.class, new Intent().putExtra("series_id", "502"));
        series.episodeList.findViewById(R.id.iv_episode_download).performClick();
        runDownloads();

        DownloadActivity activity = start(DownloadActivity.class, null);
        List<String> listed = texts(activity.recyclerView);
        assertTrue(listed.toString(), listed.size() == 2 && listed.containsAll(List.of("Fast Road", "Pilot")));
        // The card is found by its title because the order of the two rows is not fixed.
        View card = ((ViewGroup) activity.recyclerView).getChildAt(listed.indexOf("Fast Road")).findViewById(R.id.fd_movie_card);
        card.performClick();
        assertEquals(file.getAbsolutePath(), Shadows.shadowOf(activity).getNextStartedActivity().getStringExtra("video_url"));

        card.performLongClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // This lets the deletion run before the file, the record and the list are checked.
        Fixtures.idle(0);
        assertFalse(file.exists());
        assertTrue(new DatabaseHelper(app).getDownloads("download_movie").isEmpty());
        assertEquals(List.of("Pilot"), texts(activity.recyclerView));
    }

    // A file is listed under the record whose id begins its name, not under an earlier record
    // (here one whose file is gone) whose id its name only holds.
    @Test
    public void fileIsListedUnderItsOwnRecord() throws Exception {
        DatabaseHelper db = new DatabaseHelper(app);
        ContentValues gone = new ContentValues();
        // "100" is found inside "1001", so matching ids by containment would list the file under
        // this record.
        gone.put("stream_id", "100");
        gone.put("title", "Gone");
        // The record gets the signed-in user's id, so it counts among that user's downloads.
        gone.put("user_id", db.sharedPref.getUserId());
        db.database.insert("download_movie", null, gone);
        DetailsMovieActivityTest.details("1001", "Fast Road").downloadIcon.performClick();
        runDownloads();
        assertEquals(List.of("Fast Road"), texts(start(DownloadActivity.class, null).recyclerView));
    }

    // A download the server refuses (the account's password changed) leaves no file and no record.
    @Test
    public void failedDownloadLeavesNothing() throws Exception {
        DetailsMovieActivity details = DetailsMovieActivityTest.details("1002", "Last Stand");
        // The details have already loaded, so only the download request meets the changed
        // password.
        Fixtures.prefs().edit().putString("user_pass", "changed").apply();
        details.downloadIcon.performClick();
        runDownloads();
        assertTrue(new DatabaseHelper(app).getDownloads("download_movie").isEmpty());
        // The temp folder must exist and hold no partial file. If it were missing, list() would
        // give null.
        assertEquals(0, new File(app.getExternalFilesDir(""), "temp").list().length);
    }

    // With Wi-Fi unticked in the download settings, a download on Wi-Fi does not start and a toast
    // says so; ticked again, it starts.
    @Test
    public void downloadKeepsToTheAllowedNetworks() throws Exception {
        SettingDownloadActivity settings = start(SettingDownloadActivity.class, null);
        // One tap unticks Wi-Fi, and the save stores it.
        settings.findViewById(R.id.switch_wifi).performClick();
        settings.findViewById(R.id.ll_btn_save).performClick();
        DetailsMovieActivity details = DetailsMovieActivityTest.details("1001", "Fast Road");
        details.downloadIcon.performClick();
        assertNull(Shadows.shadowOf(app).getNextStartedService());
        assertEquals(app.getString(R.string.download_network_summary_blocked), ShadowToast.getTextOfLatestToast());

        // The same settings screen is reused, so a second tap ticks Wi-Fi again.
        settings.findViewById(R.id.switch_wifi).performClick();
        settings.findViewById(R.id.ll_btn_save).performClick();
        details.downloadIcon.performClick();
        assertEquals(100, runDownloads().progress);
    }
}
