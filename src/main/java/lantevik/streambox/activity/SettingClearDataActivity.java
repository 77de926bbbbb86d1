/*
 * Builds a grid of clear-data actions for the settings screen and starts the clearing work.
 * onCreate measures the app's internal and external cache folders once through the recursive
 * getFolderSize, formats the total into cacheSize, then calls refreshItems to fill the shared
 * items list and attach or refresh the adapter. The list always starts with the cache entry, and
 * five more entries are added only for the "one_ui" and "stream" login types. clearData shows the
 * progress dialog and hands the work to a DispatchTask posted on the main thread half a second
 * later, and onDestroy closes the database helper opened in onCreate.
 */
package lantevik.streambox.activity;

import model.CategoryItem;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.activity.EdgeToEdge;
import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.nemosofts.material.ProgressDialog;
import androidx.nemosofts.utils.FormatUtils;
import androidx.nemosofts.utils.DeviceUtils;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.utils.CryptoUtils;

import dispatch.DispatchTask;

import display.ActivityUtils;

import app.callbacks.InsetsListener;

import app.listeners.EventDispatcher;

import app.ui2.MixedListAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.Objects;
import java.util.Random;

import latvtuya.appcom.R;

import app.prefs.PreferenceStore;

import lantevik.streambox.utils.helper.DatabaseHelper;

import app.helper.Checks;

import app.base.BaseActivity;

public class SettingClearDataActivity extends BaseActivity {

    /**
     * The same list instance is handed to the adapter, so refreshItems edits it in place rather
     * than replacing it.
     */
    public ArrayList<CategoryItem> items;
    public MixedListAdapter adapter;
    public DatabaseHelper cacheHelper;
    public Boolean isTvBox;
    public RecyclerView recyclerView;
    /**
     * Set once in onCreate and reused by refreshItems, so the cache label keeps the size measured
     * when the screen opened.
     */
    public String cacheSize;
    public ProgressDialog progressDialog;
    public PreferenceStore settingsPrefs;
    public Boolean isChannelsCleared = false;
    public Boolean isMoviesCleared = false;
    public Boolean isSeriesCleared = false;
    public Boolean isMoviePlaybackCleared = false;
    public Boolean isEpisodePlaybackCleared = false;

    /**
     * Sums file lengths under a directory by recursing into subdirectories; a folder holding a
     * 100-byte file and a subfolder with a 50-byte file gives 150. Any exception ends the walk and
     * returns whatever was summed so far. This includes the NullPointerException from
     * requireNonNull when listFiles returns null for a path that is not a readable directory, or
     * from a null file. If listing fails at once the result is 0.
     */
    public static long getFolderSize(File file) {
        long size = 0;
        try {
            for (File subFile : Objects.requireNonNull(file.listFiles())) {
                if (subFile != null && subFile.isDirectory()) {
                    size += getFolderSize(subFile);
                } else if (subFile != null && subFile.isFile()) {
                    size += subFile.length();
                }
            }
        } catch (Exception ignored) {
        }
        return size;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_setting_clear_data;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);

        View rootView = findViewById(R.id.theme_bg);
        ViewCompat.setOnApplyWindowInsetsListener(rootView, new InsetsListener(10));

        ActivityUtils.prepareWindow(this);
        ActivityUtils.prepareScreen(this);

        findViewById(R.id.theme_bg).setBackgroundResource(Checks.getBackgroundResource(this));
        isTvBox = DeviceUtils.isTvBox(this);
        // The on-screen back arrow is hidden on TV boxes. isTvBox is kept in a field because
        // refreshItems also uses it to request focus.
        findViewById(R.id.iv_back_page).setOnClickListener(view ->  onBackPressed());
        if (Boolean.TRUE.equals(isTvBox)){
            findViewById(R.id.iv_back_page).setVisibility(View.GONE);
        }

        settingsPrefs = new PreferenceStore(this, 2);

        cacheHelper = new DatabaseHelper(SettingClearDataActivity.this);
        progressDialog = new ProgressDialog(SettingClearDataActivity.this);

        items = new ArrayList<>();
        recyclerView = findViewById(R.id.rv);

        GridLayoutManager gridLayout = new GridLayoutManager(this, 2);
        gridLayout.t1(2);
        recyclerView.setLayoutManager(gridLayout);

        // getExternalCacheDir can return null when external storage is unavailable; getFolderSize
        // then catches the resulting exception and counts that part as 0.
        try {
            cacheSize = FormatUtils.formatFileSize(getFolderSize(getCacheDir()) + getFolderSize(getExternalCacheDir()));
        } catch (Exception e) {
            // Reached only if formatting itself throws, since getFolderSize swallows its own
            // errors.
            cacheSize = "0 MB";
        }

        refreshItems();
    }

    @Override
    public final void onDestroy() {
        try {
            // Exceptions from closing the helper are swallowed so that super.onDestroy still runs.
            cacheHelper.close();
        } catch (Exception e) {
            Random random = CryptoUtils.rng;
        }
        super.onDestroy();
    }

    public final void refreshItems() {
        // Cleared before rebuilding so that repeated calls don't append duplicate entries.
        if (!items.isEmpty()) {
            items.clear();
        }
        items.add(new CategoryItem(getResources().getString(R.string.clear_cache) +" "+ cacheSize, R.drawable.ic_clean_code));
        // For any other login type the grid holds only the cache entry.
        if (settingsPrefs.getLoginType().equals("one_ui") || settingsPrefs.getLoginType().equals("stream")) {
            items.add(new CategoryItem(getResources().getString(R.string.clear_channels), R.drawable.ic_trash));
            items.add(new CategoryItem(getResources().getString(R.string.clear_movies), R.drawable.ic_trash));
            items.add(new CategoryItem(getResources().getString(R.string.clear_series), R.drawable.ic_trash));
            items.add(new CategoryItem(getResources().getString(R.string.clear_playback_movies), R.drawable.ic_trash));
            items.add(new CategoryItem(getResources().getString(R.string.clear_playback_episodes), R.drawable.ic_trash));
        }
        // The adapter is created on the first call only. Later calls just notify it, which works
        // because it holds this same items list.
        if (adapter == null) {
            adapter = new MixedListAdapter(
                    0,
                    items,
                    new EventDispatcher(SettingClearDataActivity.this, 23)
            );
            recyclerView.setAdapter(adapter);
            // On TV boxes focus moves to the grid once, when it is first attached, so the remote
            // can navigate it.
            if (Boolean.TRUE.equals(isTvBox)){
                recyclerView.requestFocus();
            }
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    public final void clearData(@NonNull String loginType, @NonNull String type) {
        // An empty login type returns before the dialog is shown, so nothing is started.
        if (loginType.isEmpty()){
            return;
        }
        // The dialog is shown right away. The task runs on the main looper 500 ms later, carrying
        // the login type and entry type this method was given.
        progressDialog.show();

        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new DispatchTask(this, loginType, type, 18), 500);
    }
}
