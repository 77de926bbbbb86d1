/*
 * Lists the device's MP4 (video/mp4) and AVI (video/x-msvideo) videos from MediaStore in a
 * landscape grid, with an optional filter by parent folder. onCreate builds the views and starts
 * an AsyncLoadTask only when the storage permission is already granted; otherwise
 * hasStoragePermission passes the permission to permissionLauncher, whose result goes to a
 * LocalStorageCallback. loadVideos and createVideoItem turn cursor rows into VideoItems.
 * filterByFolder derives a subset of allVideos by selectedFolder. setVideos copies a subset into
 * videos and binds it, and updateEmptyState then shows either the grid or an empty placeholder.
 */
package lantevik.streambox.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Service;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.a1_2;
import androidx.fragment.app.ScreenBackCallback;
import androidx.nemosofts.material.ProgressDialog;
import androidx.nemosofts.utils.DeviceUtils;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.ui2.CategoryAdapter;
import adapters.VideoAdapter;

import app.base.BaseActivity;

import app.callbacks.AsyncLoadTask;
import app.callbacks.CastSessionListener;
import app.callbacks.InsetsPaddingListener;
import callbacks.LocalClickListener;
import app.callbacks.LocalStorageCallback;

import app.config.AppConfig;

import content.ContextHelper;

import androidx.recyclerview.widget.DefaultItemAnimator;

import data.NoticeDialogTask;

import app.dialogs.DialogHelper;

import display.ActivityUtils;

import androidx.activity.result.ActivityResultLauncher;

import app.helper.Checks;

import androidx.core.view.ViewCompat;

import java.util.ArrayList;

import latvtuya.appcom.R;

import model.Category;
import model.VideoItem;

import permissions.PermissionCallback;
import permissions.PermissionManager;

import display.ActivityHelper;

public class LocalStorageActivity extends BaseActivity {

    /**
     * Full video set that filterByFolder reads from; it is only read here, never changed.
     */
    public ArrayList<VideoItem> allVideos;
    /**
     * Videos currently bound to the grid; setVideos replaces its content and updateEmptyState
     * chooses what to show from whether it is empty.
     */
    public ArrayList<VideoItem> videos;
    
    public FrameLayout emptyLayout;
    public RecyclerView recyclerView;
    public ArrayList<Category> categories;
    public RecyclerView folderRecyclerView;

    /**
     * Either a folder name, meaning the directory just above each file, or the localized
     * all-videos label, which filterByFolder treats as no filter; onCreate starts it at that
     * label.
     */
    public String selectedFolder;
    public CategoryAdapter categoryAdapter;
    public final static int DEFAULT_ID = 0;

    /**
     * Registered in a field initializer so it exists before the activity starts, as result
     * registration requires; hasStoragePermission passes it the permission, and
     * LocalStorageCallback receives the outcome.
     */
    public final ActivityResultLauncher permissionLauncher = registerForActivityResult(
            new a1_2(2),
            new LocalStorageCallback(LocalStorageActivity.this)
    );
    public final ActivityResultLauncher mediaLauncher = registerForActivityResult(
            new a1_2(3),
            new CastSessionListener(LocalStorageActivity.this, 4)
    );

    public ProgressDialog progressDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_themes_local_storage;
    }

    /**
     * Orientation is fixed to landscape before super.onCreate runs, and the folder list uses a
     * single-column grid.
     */
    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);
        ActivityHelper.applyTheme(this);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.theme_bg), new InsetsPaddingListener(22));
        ActivityUtils.applyTheme(this);
        ActivityUtils.applyDisplay(this);

        findViewById(R.id.theme_bg).setBackgroundResource(Checks.getThemeBackground(this));
        progressDialog = new ProgressDialog(this);
        allVideos = new ArrayList<>();
        videos = new ArrayList<>();
        categories = new ArrayList<>();
        selectedFolder = getString(R.string.local_all_videos);
        findViewById(R.id.iv_picker_video).setOnClickListener(new LocalClickListener(this, DEFAULT_ID));
        findViewById(R.id.iv_exit).setOnClickListener(new LocalClickListener(this, 1));
        emptyLayout = findViewById(R.id.fl_empty);
        recyclerView = findViewById(R.id.rv);
        folderRecyclerView = findViewById(R.id.rv_folder);
        StaggeredGridLayoutManager mStaggeredGridLayoutManager;
        // The video grid has five staggered columns on a TV box and three on other devices.
        if (DeviceUtils.isTvBox(this)) {
            mStaggeredGridLayoutManager = new StaggeredGridLayoutManager(5);
        } else {
            mStaggeredGridLayoutManager = new StaggeredGridLayoutManager(3);
        }
        mStaggeredGridLayoutManager.b1();
        recyclerView.setLayoutManager(mStaggeredGridLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1);
        folderRecyclerView.setLayoutManager(gridLayoutManager);
        folderRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // Added with this activity as lifecycle owner, so the dispatcher drops the callback when
        // the activity is destroyed.
        ScreenBackCallback onBackPressedCallback = new ScreenBackCallback(this, 7);
        getOnBackPressedDispatcher().addCallback(this, onBackPressedCallback);

        new Handler(Looper.getMainLooper()).postDelayed(new NoticeDialogTask(this, 29), 600);

        if (!DeviceUtils.isTvBox(LocalStorageActivity.this)) {
            if (AppConfig.featureP || AppConfig.featureQ || AppConfig.featureR || AppConfig.featureS || AppConfig.featureT) {
                getApplicationContext();
            }
            if (Boolean.TRUE.equals(AppConfig.featureO)) {
                getApplicationContext();
            }
        }

        PermissionManager.getInstance().requestPermission(false, new PermissionCallback());
        // The check is also a trigger: when it returns false it has already handed the request to
        // permissionLauncher, so no load starts here.
        if(hasStoragePermission()){
            new AsyncLoadTask(this, 6).execute();
        }
    }

    /**
     * A back key-down shows the exit dialog and is consumed, so the default back handling does not
     * finish the activity on this path.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((event.getAction() == KeyEvent.ACTION_DOWN) && keyCode == KeyEvent.KEYCODE_BACK) {
            DialogHelper.showExitDialog(this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The flag is cleared before recreate() so the new instance's own onResume does not recreate
     * again in a loop.
     */
    @Override
    public void onResume() {
        if (Boolean.TRUE.equals(AppConfig.needsRecreate)) {
            AppConfig.needsRecreate = false;
            recreate();
        }
        super.onResume();
    }

    /**
     * Picks the permission by API level: READ_MEDIA_VIDEO from API 33, READ_EXTERNAL_STORAGE from
     * 29 to 32, WRITE_EXTERNAL_STORAGE below 29. Returns true when granted; otherwise it passes
     * that permission to permissionLauncher on every call and returns false.
     */
    public final Boolean hasStoragePermission() {
        String permission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                ? Manifest.permission.READ_MEDIA_VIDEO
                : (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                ? Manifest.permission.READ_EXTERNAL_STORAGE
                : Manifest.permission.WRITE_EXTERNAL_STORAGE);

        if (ContextHelper.checkPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
            permissionLauncher.a(permission);
            return false;
        } else {
            return true;
        }
    }

    /**
     * Rows are sorted newest DATE_MODIFIED first and each is mapped through createVideoItem. A
     * null cursor yields an empty list, and finally closes the cursor even when a row conversion
     * throws.
     */
    public static ArrayList<VideoItem> loadVideos(LocalStorageActivity activity) {
        ArrayList<VideoItem> videoList = new ArrayList<>();
        ContentResolver contentResolver = activity.getContentResolver();
        Uri videoUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;

        String[] projection = {
                MediaStore.Video.Media._ID,
                MediaStore.Video.Media.TITLE,
                MediaStore.Video.Media.DATA,
                MediaStore.Video.Media.WIDTH,
                MediaStore.Video.Media.HEIGHT,
                MediaStore.Video.Media.ORIENTATION
        };

        String selection = MediaStore.Video.Media.MIME_TYPE + "=? OR " + MediaStore.Video.Media.MIME_TYPE + "=?";
        String[] selectionArgs = new String[]{"video/mp4", "video/x-msvideo"};

        Cursor cursor = contentResolver.query(
                videoUri,
                projection,
                selection,
                selectionArgs,
                MediaStore.Video.Media.DATE_MODIFIED + " DESC"
        );

        if (cursor == null) {
            return videoList;
        }

        try {
            while (cursor.moveToNext()) {
                videoList.add(createVideoItem(cursor));
            }
        } finally {
            cursor.close();
        }

        return videoList;
    }

    /**
     * _ID, TITLE and DATA are read unguarded, so a missing column throws; ORIENTATION, WIDTH and
     * HEIGHT each fall back to 0 on any exception.
     */
    public static VideoItem createVideoItem(Cursor cursor) {
        long id = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID));
        String title = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.TITLE));
        String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
        Uri contentUri = ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, id);

        int orientation = 0;
        try {
            orientation = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.ORIENTATION));
        } catch (Exception ignored) {}

        int width = 0;
        int height = 0;

        try {
            width = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.WIDTH));
        } catch (Exception ignored) {}

        try {
            height = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.HEIGHT));
        } catch (Exception ignored) {}

        // A 90 or 270 degree rotation means the frame is shown sideways, so the sides swap:
        // 1920x1080 at orientation 90 becomes width 1080, height 1920, and isLandscape turns
        // false.
        if (orientation == 90 || orientation == 270) {
            int temp = width;
            width = height;
            height = temp;
        }

        // An unknown size, with either side at 0, counts as not landscape; a square frame counts
        // as landscape because of >=.
        boolean isLandscape = width > 0 && height > 0 && width >= height;

        String uri = contentUri.toString();

        VideoItem videoItem = new VideoItem();
        videoItem.title = title;
        videoItem.path = path;
        videoItem.uri = uri;
        videoItem.isLandscape = isLandscape;
        videoItem.orientation = orientation;
        videoItem.width = width;
        videoItem.height = height;
        return videoItem;
    }

    /**
     * Returns a new list in every case, so setVideos never gets allVideos itself. The folder is
     * the segment between the last two slashes: /storage/emulated/0/Movies/clip.mp4 gives Movies.
     * A path with fewer than two slashes, or with its last slash at index 0, never matches.
     */
    public final ArrayList<VideoItem> filterByFolder() {
        if (selectedFolder.equals(getString(R.string.local_all_videos))) {
            return new ArrayList<>(allVideos);
        }

        ArrayList<VideoItem> filtered = new ArrayList<>();
        for (VideoItem video : allVideos) {
            String path = video.path;
            int lastSlash = path.lastIndexOf("/");
            if (lastSlash > 0) {
                int secondLastSlash = path.lastIndexOf("/", lastSlash - 1);
                if (secondLastSlash >= 0 && lastSlash > secondLastSlash) {
                    String folder = path.substring(secondLastSlash + 1, lastSlash);
                    if (folder.equals(selectedFolder)) {
                        filtered.add(video);
                    }
                }
            }
        }
        return filtered;
    }

    /**
     * newVideos must not be videos itself, since clearing first would empty it before the copy. A
     * non-empty set gets a fresh VideoAdapter; an empty set leaves the old adapter attached while
     * updateEmptyState hides the grid.
     */
    public final void setVideos(ArrayList<VideoItem> newVideos) {
        videos.clear();
        videos.addAll(newVideos);

        if (!videos.isEmpty()) {
            VideoAdapter videoAdapter = new VideoAdapter(videos, new LocalStorageCallback(LocalStorageActivity.this));
            recyclerView.setAdapter(videoAdapter);
            updateEmptyState();
        } else {
            updateEmptyState();
        }
    }
    
    /**
     * On a TV box the grid takes focus so the remote's D-pad can move through it. The placeholder
     * is cleared and re-inflated on each empty call so views do not pile up, and its secondary
     * message is hidden.
     */
    public final void updateEmptyState() {
        if (!videos.isEmpty()) {
            recyclerView.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
            if (DeviceUtils.isTvBox(this)) {
                recyclerView.requestFocus();
            }
        } else {
            recyclerView.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
            emptyLayout.removeAllViews();
            @SuppressLint("InflateParams") final View emptyView = ((LayoutInflater) getSystemService(Service.LAYOUT_INFLATER_SERVICE))
                    .inflate(R.layout.row_empty, null);
            emptyView.findViewById(R.id.tv_empty_msg_sub).setVisibility(View.GONE);
            emptyLayout.addView(emptyView);
        }
    }
}
