/*
 * Landscape home screen with three content sections: live TV, movies and series. Each section has
 * an auto-renew row that shows either its last update date or a download icon, plus a shimmer, a
 * progress bar and its own main-thread handler. onCreate builds the preference store, database and
 * local helper, binds the views, wires listeners and sets each row's state from its saved date.
 * When online it starts a sports fetch and a poster request, and it starts progress runnables for
 * any static AppConfig refresh flag equal to "1". onResume re-applies the row states or recreates
 * the screen based on static AppConfig flags, and onDestroy closes the database.
 */
package lantevik.streambox.activity.ui;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.core.view.ViewCompat;
import androidx.nemosofts.material.ProgressDialog;
import androidx.nemosofts.material.ShimmerEffects;
import androidx.nemosofts.material.Toasty;
import androidx.nemosofts.utils.DeviceUtils;
import androidx.nemosofts.utils.NetworkUtils;

import app.utils.CryptoUtils;

import display.ActivityHelper;

import display.ActivityUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import permissions.PermissionCallback;
import permissions.PermissionManager;

import latvtuya.appcom.R;

import app.prefs.PreferenceStore;

import lantevik.streambox.utils.helper.AppDataHelper;
import lantevik.streambox.utils.helper.DatabaseHelper;
import lantevik.streambox.utils.helper.LocalDataHelper;

import app.data.PreferenceReader;

import app.callbacks.ActivityRunnable;
import app.callbacks.PosterTask;

import rl.ThemeUtils;

import app.listeners2.Checks;
import app.listeners2.SportsActivityCallback;
import app.listeners2.SportsCallback;
import app.listeners2.SportsClickListener;
import app.listeners2.SportsLongClickListener;
import app.listeners2.SportsProgressRunnable;
import app.listeners2.TaskRunner;

import app.base.BaseActivity;

import app.config.AppConfig;

import app.dialogs.DialogHelper;

import app.account.LoadTaskRunner;
import app.account.SportsFetchTask;

public class SportsActivity extends BaseActivity {

    /**
     * These fields are public; the listener, runnable and callback objects created below receive
     * the whole activity rather than individual fields.
     */
    public DatabaseHelper database;
    public LocalDataHelper repository;
    public PreferenceStore preferences;
    public ProgressDialog progressDialog;
    public ProgressBar liveProgressBar, movieProgressBar, serialsProgressBar;
    public TextView tvAutoRenewText, movieAutoRenewText, seriesAutoRenewText, totalSerialsText, totalMoviesText, totalLiveText;
    public ImageView tvAutoRenewIcon, movieAutoRenewIcon, seriesAutoRenewIcon;
    public ShimmerEffects liveShimmer, movieShimmer, serialsShimmer;
    /**
     * Set to true only in onCreate, when none of the three sections has a saved date, just before
     * loadLiveTv starts.
     */
    public boolean needsInitialLoad = false;

    // Handlers to manage progress updates for each section
    public final Handler liveHandler = new Handler(Looper.getMainLooper());
    public final Handler movieHandler = new Handler(Looper.getMainLooper());
    public final Handler serialsHandler = new Handler(Looper.getMainLooper());

    /**
     * Per-section progress counters; onCreate resets each one to 0 before posting that section's
     * progress runnable.
     */
    public int liveProgress = 0;
    public int movieProgress = 0;
    public int serialsProgress = 0;

    /**
     * Static helper that receives the activity explicitly. It does nothing when the dialog is
     * missing or already hidden, and it swallows the IllegalArgumentException that dismiss can
     * throw once the dialog's window is detached.
     */
    public static void dismissProgressDialog(SportsActivity activity) {
        if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
            try {
                activity.progressDialog.dismiss();
            } catch (IllegalArgumentException ignored) {}
        }
    }

    /**
     * Skipped while the activity is finishing, because showing a dialog on a closing window can
     * fail. Also skipped when the dialog is already visible, so repeated calls do not stack.
     */
    public static void showProgressDialog(SportsActivity activity) {
        if (!activity.isFinishing()) {
            if (activity.progressDialog != null && !activity.progressDialog.isShowing()) {
                activity.progressDialog.show();
            }
        }
    }

    /**
     * dateEmpty TRUE means the section has no saved date. It then shows the download icon, empty
     * text and the entry views. Null flags count as FALSE.
     */
    public final void updateAutoRenewStatus(Boolean dateEmpty, String type, Boolean visible) {
        // Text shown on a row that has no saved date.
        String emptyText = "";
        // Icon used when the section already has a date; the download icon replaces it when the
        // date is empty.
        int autoRenewIconResId = R.drawable.ic_repeate;
        // The type string is also the preference key passed to appendDate. A value matching no
        // case changes no views, but the TaskRunner at the end still runs.
        switch (type) {
            case "date_tv":
                tvAutoRenewIcon.setImageResource(Boolean.TRUE.equals(dateEmpty) ? R.drawable.ic_file_download : autoRenewIconResId);
                // Builds the row text as the last_updated string with the section's saved date
                // appended by PreferenceReader.
                tvAutoRenewText.setText(Boolean.TRUE.equals(dateEmpty) ? emptyText : PreferenceReader.appendDate(preferences, "date_tv", new StringBuilder().append(getString(R.string.last_updated))));
                // The visible flag only gates the entry views. The icon, text and shimmer are
                // updated whatever it is.
                if (Boolean.TRUE.equals(visible)) {
                    findViewById(R.id.vw_live_tv).setVisibility(Boolean.TRUE.equals(dateEmpty) ? View.VISIBLE : View.GONE);
                    findViewById(R.id.vw_live_epg).setVisibility(Boolean.TRUE.equals(dateEmpty) ? View.VISIBLE : View.GONE);
                    findViewById(R.id.vw_catch_up).setVisibility(Boolean.TRUE.equals(dateEmpty) ? View.VISIBLE : View.GONE);
                    findViewById(R.id.vw_multiple_screen).setVisibility(Boolean.TRUE.equals(dateEmpty) ? View.VISIBLE : View.GONE);
                }
                // The shimmer shows only when a date exists and isAutoRenew is not FALSE, so a
                // null setting counts as on. Example: dateEmpty=false with isAutoRenew()=null
                // shows it; dateEmpty=null is treated as a present date.
                if (!Boolean.TRUE.equals(dateEmpty) && !Boolean.FALSE.equals(preferences.isAutoRenew())) {
                    liveShimmer.setVisibility(View.VISIBLE);
                } else {
                    liveShimmer.setVisibility(View.GONE);
                }
                break;
            case "date_movies":
                movieAutoRenewIcon.setImageResource(Boolean.TRUE.equals(dateEmpty) ? R.drawable.ic_file_download : autoRenewIconResId);
                movieAutoRenewText.setText(Boolean.TRUE.equals(dateEmpty) ? emptyText : PreferenceReader.appendDate(preferences, "date_movies", new StringBuilder().append(getString(R.string.last_updated))));
                if (Boolean.TRUE.equals(visible)) {
                    findViewById(R.id.vw_movie).setVisibility(Boolean.TRUE.equals(dateEmpty) ? View.VISIBLE : View.GONE);
                }
                if (!Boolean.TRUE.equals(dateEmpty) && !Boolean.FALSE.equals(preferences.isAutoRenew())) {
                    movieShimmer.setVisibility(View.VISIBLE);
                } else {
                    movieShimmer.setVisibility(View.GONE);
                }
                break;
            case "date_series":
                seriesAutoRenewIcon.setImageResource(Boolean.TRUE.equals(dateEmpty) ? R.drawable.ic_file_download : autoRenewIconResId);
                seriesAutoRenewText.setText(Boolean.TRUE.equals(dateEmpty) ? emptyText : PreferenceReader.appendDate(preferences, "date_series", new StringBuilder().append(getString(R.string.last_updated))));
                if (Boolean.TRUE.equals(visible)) {
                    findViewById(R.id.vw_serials).setVisibility(Boolean.TRUE.equals(dateEmpty) ? View.VISIBLE : View.GONE);
                }
                if (!Boolean.TRUE.equals(dateEmpty) && !Boolean.FALSE.equals(preferences.isAutoRenew())) {
                    serialsShimmer.setVisibility(View.VISIBLE);
                } else {
                    serialsShimmer.setVisibility(View.GONE);
                }
                break;
        }
        // Runs after every call, so the three calls in onCreate start three TaskRunners.
        new TaskRunner(this, 5).execute();
    }

    // Method to start loading Live TV data
    public final void loadLiveTv() {
        // When offline, the progress bar is hidden, a toast is shown and no load task starts. Each
        // of the three loaders follows this pattern and differs only in its section index and
        // callback argument.
        if (!NetworkUtils.isConnected(this)) {
            liveProgressBar.setVisibility(View.GONE);
            Toasty.makeText(this, Boolean.TRUE, getString(R.string.err_internet_not_connected), Toast.LENGTH_SHORT);
            return;
        }
        // The callback is handed the activity so it can update this screen's views when the task
        // reports back.
        new LoadTaskRunner(this, new SportsActivityCallback(this, 1), 0).execute();
    }

    // Method to start loading Movies data
    public final void loadMovies() {
        if (!NetworkUtils.isConnected(this)) {
            movieProgressBar.setVisibility(View.GONE);
            Toasty.makeText(this, Boolean.TRUE, getString(R.string.err_internet_not_connected), Toast.LENGTH_SHORT);
            return;
        }
        // Same pattern as loadLiveTv, using the movie progress bar and section index 1.
        new LoadTaskRunner(this, new SportsActivityCallback(this, 0), 1).execute();
    }

    // Method to start loading Series data
    public final void loadSeries() {
        if (!NetworkUtils.isConnected(this)) {
            serialsProgressBar.setVisibility(View.GONE);
            Toasty.makeText(this, Boolean.TRUE, getString(R.string.err_internet_not_connected), Toast.LENGTH_SHORT);
            return;
        }
        // Same pattern as loadLiveTv, using the series progress bar and section index 2.
        new LoadTaskRunner(this, new SportsActivityCallback(this, 4), 2).execute();
    }

    /**
     * Returns true when a live TV date is saved. Otherwise it opens a dialog and returns false, so
     * the caller can stop before using live data that is not there.
     */
    public final boolean ensureTvDataLoaded() {
        if (!preferences.getDate("date_tv").isEmpty()) return true;
        DialogHelper.showDialog(this, new SportsCallback(this, 0));
        return false;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Landscape is requested before super.onCreate, ahead of any view setup.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);

        ActivityHelper.applyTheme(this);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.theme_ui), new Checks(8));
        ActivityUtils.setupStatusBar(this);
        ActivityUtils.setupNavigationBar(this);

        findViewById(R.id.theme_bg).setBackgroundResource(ThemeUtils.getThemeBackground(this));

        // The preference store and views must exist before the updateAutoRenewStatus calls further
        // down, which read both.
        preferences = new PreferenceStore(this, 2);
        database = new DatabaseHelper(this);
        repository = new LocalDataHelper(this, 0);
        progressDialog = new ProgressDialog(this, Boolean.TRUE);

        tvAutoRenewText = findViewById(R.id.tv_tv_auto_renew);
        movieAutoRenewText = findViewById(R.id.tv_movie_auto_renew);
        seriesAutoRenewText = findViewById(R.id.tv_series_auto_renew);

        tvAutoRenewIcon = findViewById(R.id.iv_tv_auto_renew);
        movieAutoRenewIcon = findViewById(R.id.iv_movie_auto_renew);
        seriesAutoRenewIcon = findViewById(R.id.iv_series_auto_renew);

        totalSerialsText = findViewById(R.id.tv_total_serials);
        totalMoviesText = findViewById(R.id.tv_total_movies);
        totalLiveText = findViewById(R.id.tv_total_live);

        liveShimmer = findViewById(R.id.shimmer_view_live);
        movieShimmer = findViewById(R.id.shimmer_view_movie);
        serialsShimmer = findViewById(R.id.shimmer_view_serials);

        liveProgressBar = findViewById(R.id.pb_live_tv);
        movieProgressBar = findViewById(R.id.pb_movie);
        serialsProgressBar = findViewById(R.id.pb_serials);

        // Handle Wifi state
        CryptoUtils.setupWifiIcon(findViewById(R.id.iv_wifi), this);

        TextView tvDate = findViewById(R.id.iv_app_date);
        try {
            // The header date is formatted once, in the default locale. It is not refreshed while
            // the screen stays open, and a formatting failure leaves the view's text as laid out.
            SimpleDateFormat sdf = new SimpleDateFormat("EEE, d MMM yyyy");
            String dateString = sdf.format(Calendar.getInstance().getTime());
            tvDate.setText(dateString);
        } catch (Exception ignored) {}

        if (!preferences.isFileDownloadEnabled()) {
            findViewById(R.id.iv_file_download).setVisibility(View.GONE);
        }
        // Only an explicit FALSE hides the radio button; a null setting keeps it visible.
        if (Boolean.FALSE.equals(preferences.isRadioEnabled())) {
            findViewById(R.id.iv_radio).setVisibility(View.GONE);
        }

        // Handling click events
        findViewById(R.id.iv_notifications).setOnClickListener(new SportsClickListener(this, 4));
        // Each listener receives the activity and an integer that selects its action; the integers
        // are not view positions.
        findViewById(R.id.iv_file_download).setOnClickListener(new SportsClickListener(this, 9));
        findViewById(R.id.iv_profile).setOnClickListener(new SportsClickListener(this, 10));
        findViewById(R.id.iv_profile_re).setOnClickListener(new SportsClickListener(this, 11));
        findViewById(R.id.iv_settings).setOnClickListener(new SportsClickListener(this, 12));
        findViewById(R.id.select_live).setOnClickListener(new SportsClickListener(this, 13));
        findViewById(R.id.select_movie).setOnClickListener(new SportsClickListener(this, 14));
        findViewById(R.id.select_serials).setOnClickListener(new SportsClickListener(this, 0));
        findViewById(R.id.select_epg).setOnClickListener(new SportsClickListener(this, 1));
        findViewById(R.id.select_multiple_screen).setOnClickListener(new SportsClickListener(this, 2));
        findViewById(R.id.select_catch_up).setOnClickListener(new SportsClickListener(this, 7));
        findViewById(R.id.iv_radio).setOnClickListener(new SportsClickListener(this, 8));

        // The three auto-renew rows get their own click listeners, separate from the section
        // tiles.
        findViewById(R.id.ll_tv_auto_renew).setOnClickListener(new SportsClickListener(this, 3));
        findViewById(R.id.ll_movie_auto_renew).setOnClickListener(new SportsClickListener(this, 5));
        findViewById(R.id.ll_series_auto_renew).setOnClickListener(new SportsClickListener(this, 6));

        // Long clicks are only attached to the three main section tiles.
        findViewById(R.id.select_live).setOnLongClickListener(new SportsLongClickListener(this, 0));
        findViewById(R.id.select_movie).setOnLongClickListener(new SportsLongClickListener(this, 1));
        findViewById(R.id.select_serials).setOnLongClickListener(new SportsLongClickListener(this, 2));

        // Live TV takes its empty flag from PreferenceReader.getUpdateFlag, while movies and
        // series test the saved date directly. onResume uses the direct test for all three.
        updateAutoRenewStatus(PreferenceReader.getUpdateFlag(preferences, "date_tv"), "date_tv",true);
        updateAutoRenewStatus(preferences.getDate("date_movies").isEmpty(), "date_movies",true);
        updateAutoRenewStatus(preferences.getDate("date_series").isEmpty(), "date_series",true);

        if (NetworkUtils.isConnected(this)) {
            // The key for the sports fetch is built from the saved username and password and sent
            // with the saved base URL.
            String basicKey = CryptoUtils.buildKey(preferences.getUsername(), preferences.getPassword());
            new SportsFetchTask(new SportsActivityCallback(this, 3), preferences.getBaseUrl(), basicKey).execute();
        }

        // The static flag is reset to "0" before the work runs, so a later onCreate (for example
        // after recreate) does not restart the refresh. The entry views are forced visible, and
        // the progress runnable starts 10 ms later on this section's handler.
        if (AppConfig.liveTvRefresh.equals("1")) {
            try {
                AppConfig.liveTvRefresh = "0";
                liveProgressBar.setVisibility(View.VISIBLE);
                liveProgress = 0;
                liveProgressBar.setProgress(0);
                findViewById(R.id.vw_live_tv).setVisibility(View.VISIBLE);
                findViewById(R.id.vw_live_epg).setVisibility(View.VISIBLE);
                findViewById(R.id.vw_catch_up).setVisibility(View.VISIBLE);
                findViewById(R.id.vw_multiple_screen).setVisibility(View.VISIBLE);
                liveHandler.postDelayed(new SportsProgressRunnable(this, 2), 10);
            } catch (Exception ignored) {}
        }

        // Same one-shot refresh sequence as live TV, for movies.
        if (AppConfig.movieRefresh.equals("1")) {
            try {
                AppConfig.movieRefresh = "0";
                movieProgressBar.setVisibility(View.VISIBLE);
                movieProgress = 0;
                movieProgressBar.setProgress(0);
                findViewById(R.id.vw_movie).setVisibility(View.VISIBLE);
                movieHandler.postDelayed(new SportsProgressRunnable(this, 3), 10);
            } catch (Exception ignored) {}
        }

        // Same one-shot refresh sequence as live TV, for series.
        if (AppConfig.seriesRefresh.equals("1")) {
            try {
                AppConfig.seriesRefresh = "0";
                serialsProgressBar.setVisibility(View.VISIBLE);
                serialsProgress = 0;
                serialsProgressBar.setProgress(0);
                findViewById(R.id.vw_serials).setVisibility(View.VISIBLE);
                serialsHandler.postDelayed(new SportsProgressRunnable(this, 4), 10);
            } catch (Exception ignored) {}
        }
        // The poster request is only built and sent when a connection exists.
        if (NetworkUtils.isConnected(this)) {
            PosterTask posterTask = new PosterTask(new SportsActivityCallback(this, 2),
                    new AppDataHelper((Context) this).buildRequest(
                            "get_poster", "sports_ui", "", "", ""
                    )
            );
            posterTask.execute();
        }

        // First run with no data in any section: only the live TV load is started here.
        if (preferences.getDate("date_tv").isEmpty() && preferences.getDate("date_movies").isEmpty() && preferences.getDate("date_series").isEmpty()) {
            needsInitialLoad = true;
            loadLiveTv();
        }

        // Posted on a new main-looper handler 600 ms after creation, not on any of the section
        // handlers.
        new Handler(Looper.getMainLooper()).postDelayed(new ActivityRunnable(this, 25), 600L);

        if (!DeviceUtils.isTvBox(this)) {
            if (AppConfig.liveEnabled || AppConfig.epgEnabled || AppConfig.catchUpEnabled || AppConfig.multiScreenEnabled || AppConfig.moviesEnabled) {
                getApplicationContext();
            }
            if (Boolean.TRUE.equals(AppConfig.autoRenewEnabled)) {
                getApplicationContext();
            }
        }
        // Requests permissions with the first argument false and a new PermissionCallback.
        PermissionManager.getInstance().requestPermission(false, new PermissionCallback());

        // Back presses open a confirmation dialog instead of finishing directly.
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                DialogHelper.showDialog(SportsActivity.this, new SportsCallback(SportsActivity.this, 2));
            }
        };
        // Registered against this activity as lifecycle owner, so the callback is removed when the
        // activity is destroyed.
        getOnBackPressedDispatcher().addCallback(this, callback);

        DialogHelper.setup(this);

        // On TV boxes the live tile takes initial focus, so D-pad navigation has a starting point.
        if (DeviceUtils.isTvBox(this)) {
            findViewById(R.id.select_live).requestFocus();
        }
    }

    @Override
    public final void onDestroy() {
        try {
            // Exceptions from close are swallowed so that super.onDestroy always runs.
            if (database != null) database.close();
        } catch (Exception ignored) {}
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        // The static flag is cleared before the refresh, so the three rows are rebuilt once per
        // request rather than on every resume.
        if (Boolean.TRUE.equals(AppConfig.reloadTv)) {
            AppConfig.reloadTv = Boolean.FALSE;
            updateAutoRenewStatus(preferences.getDate("date_tv").isEmpty(), "date_tv",true);
            updateAutoRenewStatus(preferences.getDate("date_movies").isEmpty(), "date_movies",true);
            updateAutoRenewStatus(preferences.getDate("date_series").isEmpty(), "date_series",true);
        }
        // Recreating still falls through to super.onResume. The rebuilt activity reads the
        // one-shot flags again in its own onCreate.
        if (Boolean.TRUE.equals(AppConfig.recreateActivity)) {
            AppConfig.recreateActivity = Boolean.FALSE;
            recreate();
        }
        super.onResume();
    }

    @Override
    public final int getLayoutId() {
        // Layout used by this themed sports screen.
        return R.layout.activity_themes_sports;
    }
}
