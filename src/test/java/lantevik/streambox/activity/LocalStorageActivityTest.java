/*
 * Tests the local video screen against an in-memory MediaStore. The Media provider is registered
 * under the media authority before each test, so rows added by the video helper come back through
 * the content resolver. Each test inserts rows, grants READ_MEDIA_VIDEO where needed, builds the
 * screen and checks its folder chips, video list, empty view, permission flow, picker and exit
 * dialog. The provider's database is closed after each test, and a new provider is set up before
 * the next one.
 */
package lantevik.streambox.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import latvtuya.appcom.Fixtures;
import latvtuya.appcom.R;
import model.VideoItem;

@RunWith(RobolectricTestRunner.class)
public class LocalStorageActivityTest {

    // The device's MediaStore: video rows in SQLite, queried with the caller's selection and order.
    public static class Media extends ContentProvider {
        /**
         * Created in onCreate and closed by the test after each run.
         */
        SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            // A null path makes a memory-backed database, so nothing is left on disk between
            // tests.
            db = SQLiteDatabase.create(null);
            // Width and height have no default, so a row inserted without them holds NULL, the
            // unknown-size case.
            db.execSQL("CREATE TABLE v (_id INTEGER PRIMARY KEY, title TEXT, _data TEXT, width INTEGER,"
                    + " height INTEGER, orientation INTEGER, mime_type TEXT, date_modified INTEGER, _display_name TEXT)");
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The uri is ignored. Projection, selection, arguments and order pass straight to the
            // single table, so the screen's own filter and sort do the work.
            return db.query("v", projection, selection, args, null, null, order);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return ContentUris.withAppendedId(uri, db.insert("v", null, values));
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String s, String[] a) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues v, String s, String[] a) {
            return 0;
        }
    }

    private Media media;

    @Before
    public void mediaStore() {
        // The media authority makes MediaStore video URIs resolve to this provider.
        media = Robolectric.setupContentProvider(Media.class, "media");
    }

    @After
    public void close() {
        media.db.close();
    }

    /**
     * Adds one video row. A width or height of 0 is left out, so that column stays NULL.
     */
    private static void video(String title, String path, String mime, int w, int h, int orientation, long modified) {
        ContentValues row = new ContentValues();
        row.put("title", title);
        row.put("_data", path);
        row.put("mime_type", mime);
        if (w > 0) row.put("width", w);
        if (h > 0) row.put("height", h);
        row.put("orientation", orientation);
        row.put("date_modified", modified);
        RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, row);
    }

    private static void grant() {
        // READ_MEDIA_VIDEO is the permission the screen requests, as the permission test checks.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO);
    }

    private static LocalStorageActivity open() throws InterruptedException {
        LocalStorageActivity activity = Robolectric.buildActivity(LocalStorageActivity.class).setup().get();
        // The categories fill even when no video exists, which the picker test relies on.
        Fixtures.until(() -> !activity.categories.isEmpty());
        return activity;
    }

    /**
     * Reads the text view with the given id from each attached child, in child order.
     */
    private static List<String> texts(RecyclerView list, int id) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        }
        return out;
    }

    // The job: the device's MP4/AVI videos newest first, folder chips, a folder filter, a tap plays.
    @Test
    public void listsVideosByFolderFiltersAndPlays() throws Exception {
        // Modified times give the order 400, 300, 200, 100. The MKV row is newest, but its type is
        // neither MP4 nor AVI, so it must not appear.
        video("Trip", "/storage/emulated/0/Movies/trip.mp4", "video/mp4", 1920, 1080, 0, 300);
        video("Clip", "/storage/emulated/0/DCIM/Camera/clip.mp4", "video/mp4", 1920, 1080, 90, 200);
        video("Old", "/storage/emulated/0/Movies/old.avi", "video/x-msvideo", 0, 0, 0, 100);
        video("Skip", "/storage/emulated/0/Movies/skip.mkv", "video/x-matroska", 640, 480, 0, 400);
        grant();
        LocalStorageActivity activity = open();

        // Chips are named after the file's parent folder: Movies comes from Trip and Old, and
        // Camera from Clip.
        assertEquals(List.of("All videos", "Movies", "Camera"), texts(activity.folderRecyclerView, R.id.tv_cat_mob));
        assertEquals(List.of("Trip", "Clip", "Old"), texts(activity.recyclerView, R.id.tv_movie_title));
        assertEquals(View.VISIBLE, activity.recyclerView.getVisibility());

        // Chip 2 is Camera. Once the click is processed, only Clip remains and the adapter marks
        // position 2.
        activity.folderRecyclerView.getChildAt(2).findViewById(R.id.tv_cat_mob).performClick();
        Fixtures.idle(0);
        assertEquals(List.of("Clip"), texts(activity.recyclerView, R.id.tv_movie_title));
        assertEquals(2, activity.categoryAdapter.selectedPosition);

        activity.recyclerView.getChildAt(0).findViewById(R.id.fd_movie_card).performClick();
        Intent play = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(ExoPlayerActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("Clip", play.getStringExtra("video_name"));
        // Clip was the second row inserted, hence id 2 in the played address.
        assertEquals("content://media/external/video/media/2", play.getStringExtra("video_url"));
    }

    // Rotation swaps the stored size; unknown sizes are not landscape; a file at the root has no
    // folder chip; a folder with no video leaves the empty view.
    @Test
    public void sizesFoldersAndEmptyResults() throws Exception {
        // Orientation 270 swaps 1920x1080 to 1080x1920, which is taller than wide and so not
        // landscape. Wide keeps 1280x720 and is landscape. Root has no size and counts as not
        // landscape.
        video("Rotated", "/sdcard/Cam/r.mp4", "video/mp4", 1920, 1080, 270, 3);
        video("Wide", "/sdcard/Cam/w.mp4", "video/mp4", 1280, 720, 0, 2);
        video("Root", "/root.mp4", "video/mp4", 0, 0, 0, 1);
        grant();
        LocalStorageActivity activity = open();

        VideoItem rotated = activity.allVideos.get(0);
        assertEquals("1080x1920 false", rotated.width + "x" + rotated.height + " " + rotated.isLandscape);
        assertTrue(activity.allVideos.get(1).isLandscape);
        assertFalse(activity.allVideos.get(2).isLandscape);
        // Root sits directly under /, so it adds no chip, and only Cam follows All videos.
        assertEquals(List.of("All videos", "Cam"), texts(activity.folderRecyclerView, R.id.tv_cat_mob));

        // No video belongs to this folder, so the filter returns nothing.
        activity.selectedFolder = "Elsewhere";
        activity.setVideos(activity.filterByFolder());
        assertEquals(View.GONE, activity.recyclerView.getVisibility());
        assertEquals(View.VISIBLE, activity.emptyLayout.getVisibility());
        assertEquals(View.GONE, activity.emptyLayout.findViewById(R.id.tv_empty_msg_sub).getVisibility());
        // Running the empty-state update a second time still leaves one child in the empty layout,
        // so repeated calls do not stack views.
        activity.updateEmptyState();
        assertEquals(1, activity.emptyLayout.getChildCount());
    }

    // Without the permission nothing loads until it is granted; a denial only says so.
    @Test
    public void loadsOnlyOnceThePermissionIsGranted() throws Exception {
        video("Trip", "/sdcard/Movies/trip.mp4", "video/mp4", 0, 0, 0, 1);
        // No permission is granted here, so setup requests it instead of loading.
        LocalStorageActivity activity = Robolectric.buildActivity(LocalStorageActivity.class).setup().get();
        Fixtures.idle(0);
        ShadowActivity.PermissionsRequest request = Shadows.shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.READ_MEDIA_VIDEO, request.requestedPermissions[0]);
        assertTrue(activity.allVideos.isEmpty());

        // A denial shows the toast.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("Permission denied: this feature cannot be used", ShadowToast.getTextOfLatestToast());
        // The same request answered with a grant starts the scan, and the single row, Trip,
        // appears.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        Fixtures.until(() -> !activity.videos.isEmpty());
        assertEquals("Trip", activity.videos.get(0).title);
    }

    // The picker button asks for a video and, back with one, plays it; exit and back ask before leaving.
    @Test
    public void pickerPlaysAndExitAsks() throws Exception {
        grant();
        LocalStorageActivity activity = open();
        // No rows were inserted, so the list starts empty and only the picker can supply a video.
        assertTrue(activity.allVideos.isEmpty());
        activity.findViewById(R.id.iv_picker_video).performClick();
        Intent pick = Shadows.shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("video/*", pick.getType());
        // This row has only a display name, so the name sent to the player must come from
        // _display_name.
        ContentValues row = new ContentValues();
        row.put("_display_name", "holiday.mp4");
        Uri picked = RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, row);
        // RESULT_OK with the row's uri as data hands the video to the screen, which starts the
        // player.
        Shadows.shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        Intent play = Shadows.shadowOf(activity).peekNextStartedActivity();
        assertEquals("holiday.mp4", play.getStringExtra("video_name"));
        assertEquals("single", play.getStringExtra("player_type"));
        // The started player actually loads the picked uri.
        assertEquals(picked.toString(), Fixtures.uri(Fixtures.next(activity, ExoPlayerActivity.class).player));

        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        activity.findViewById(R.id.iv_exit).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("Do you want to exit the app?", Shadows.shadowOf(dialog).getMessage().toString());
        // Confirming the dialog finishes the screen once the main looper has run.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Fixtures.idle(0);
        assertTrue(activity.isFinishing());
    }
}
