/*
 * Runs a landscape home screen with three content sections: live TV, movies and series. Each
 * section's stored date under "date_tv", "date_movies" or "date_series" decides its icon, its
 * "last updated" label, its overlay views and its shimmer through updateAutoRenewStatus. The three
 * load methods start a LoadTaskRunner with a HalloweenActivityCallback bound to this activity.
 * Static flags in AppConfig, read in onCreate and onResume, can start a section's progress
 * animation, refresh the labels or recreate the screen. The listeners, runnables and callbacks
 * built here all receive this activity and share its public fields.
 */
package lantevik.streambox.activity.ui;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.ScreenBackCallback;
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
import java.util.Random;
import java.util.WeakHashMap;

import permissions.PermissionCallback;
import permissions.PermissionManager;

import latvtuya.appcom.R;

import app.prefs.PreferenceStore;

import lantevik.streambox.utils.helper.LocalDataHelper;
import lantevik.streambox.utils.helper.DatabaseHelper;

import app.data.PreferenceReader;

import app.callbacks.ActivityRunnable;

import app.helper.Checks;

import androidx.core.view.ViewCompat;
import s0.ViewTags;

import app.listeners2.HalloweenActivityCallback;
import app.listeners2.HalloweenCallback;
import app.listeners2.HalloweenClickListener;
import app.listeners2.HalloweenLongClickListener;
import app.listeners2.HalloweenProgressRunnable;
import app.listeners2.TaskRunner;
import app.callbacks.InsetsListener;

import app.base.BaseActivity;

import app.config.AppConfig;

import app.dialogs.DialogHelper;

import app.account.LoadTaskRunner;
import app.account.SportsFetchTask;

/**
 * The fields are public, so the listener, runnable and callback objects that are handed this
 * activity can read and change them directly.
 */
public class HalloweenActivity extends BaseActivity {

    /**
     * This is set to true only in onCreate, when all three stored dates are empty, just before
     * loadLiveTv. Nothing in this class resets it.
     */
    public boolean needsInitialLoad = false;
    public PreferenceStore preferences;
    public DatabaseHelper databaseHelper;
    public LocalDataHelper localDataHelper;
    public ProgressDialog progressDialog;

    public TextView tvLive, tvMovie, tvSerial;
    public TextView tvLiveAutoRenew, tvMovieAutoRenew, tvSeriesAutoRenew;
    public ImageView ivLiveAutoRenew, ivMovieAutoRenew, ivSeriesAutoRenew;
    public ProgressBar liveProgressBar, movieProgressBar, serialsProgressBar;
    public ShimmerEffects shimmerLive, shimmerMovie, shimmerSeries;
    /**
     * Each section has its own handler on the main looper, so the progress runnables posted to
     * them run on the UI thread, where the progress bars may be changed.
     */
    public final Handler liveHandler = new Handler(Looper.getMainLooper());
    public final Handler movieHandler = new Handler(Looper.getMainLooper());
    public final Handler serialsHandler = new Handler(Looper.getMainLooper());
    /**
     * These counters are reset to 0 before each reload animation starts, and the matching progress
     * bar is set from them.
     */
    public int liveProgress = 0;
    public int movieProgress = 0;
    public int serialsProgress = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Landscape is requested before super.onCreate, so the base activity's setup runs with the
        // orientation already fixed.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);
        ActivityHelper.setup(this);
        View themeBg = findViewById(R.id.theme_bg);
        InsetsListener insetsHandler = new InsetsListener(3);
        WeakHashMap viewCache = ViewTags.cache;
        ViewCompat.setOnApplyWindowInsetsListener(themeBg, insetsHandler);
        ActivityUtils.setupInsets(this);
        ActivityUtils.setupWindow(this);

        // A background is picked on every creation, including each recreate() triggered from
        // onResume, so it can change between visits.
        findViewById(R.id.theme_bg).setBackgroundResource(Checks.getRandomThemeBackground(this));

        preferences = new PreferenceStore(this, 2);
        databaseHelper = new DatabaseHelper(this);
        localDataHelper = new LocalDataHelper(this, 0);
        // This single dialog instance is shown and hidden only through the two static helpers
        // below, which guard against double show and stale dismiss.
        progressDialog = new ProgressDialog(this, true);

        tvLiveAutoRenew = findViewById(R.id.tv_tv_auto_renew);
        tvMovieAutoRenew = findViewById(R.id.tv_movie_auto_renew);
        tvSeriesAutoRenew = findViewById(R.id.tv_series_auto_renew);
        ivLiveAutoRenew = findViewById(R.id.iv_tv_auto_renew);
        ivMovieAutoRenew = findViewById(R.id.iv_movie_auto_renew);
        ivSeriesAutoRenew = findViewById(R.id.iv_series_auto_renew);

        tvLive = findViewById(R.id.tv_total_live);
        tvMovie = findViewById(R.id.tv_total_movies);
        tvSerial = findViewById(R.id.tv_total_serials);
        shimmerLive = findViewById(R.id.shimmer_view_live);
        shimmerMovie = findViewById(R.id.shimmer_view_movie);
        shimmerSeries = findViewById(R.id.shimmer_view_serials);
        liveProgressBar = findViewById(R.id.pb_live_tv);
        movieProgressBar = findViewById(R.id.pb_movie);
        serialsProgressBar = findViewById(R.id.pb_serials);

        // The wifi icon view and this activity are passed to CryptoUtils.setWifiStatus.
        CryptoUtils.setWifiStatus(findViewById(R.id.iv_wifi), this);

        TextView dateText = findViewById(R.id.iv_app_date);
        try {
            // The pattern gives an abbreviated weekday, an unpadded day, an abbreviated month and
            // a four-digit year, using the device's default locale.
            String systemDate = new SimpleDateFormat("EEE, d MMM yyyy").format(Calendar.getInstance().getTime());
            dateText.setText(systemDate);
        } catch (Exception e) {
            Random random = CryptoUtils.random;
        }

        // A GONE view receives no clicks, so the listener attached to the download icon below
        // stays inactive when downloads are disabled.
        if (!preferences.isDownloadEnabled()) {
            findViewById(R.id.iv_file_download).setVisibility(View.GONE);
        }
        // Only an explicit false hides the radio icon; any other result leaves it visible.
        if (Boolean.FALSE.equals(preferences.isRadioEnabled())) {
            findViewById(R.id.iv_radio).setVisibility(View.GONE);
        }

        // Every view shares the HalloweenClickListener class, and the int argument selects the
        // action it runs, so these values must stay matched to that class and not to the order of
        // the views.
        findViewById(R.id.iv_notifications).setOnClickListener(new HalloweenClickListener(this, 7));
        findViewById(R.id.iv_file_download).setOnClickListener(new HalloweenClickListener(this, 10));
        findViewById(R.id.iv_profile).setOnClickListener(new HalloweenClickListener(this, 11));
        findViewById(R.id.iv_profile_re).setOnClickListener(new HalloweenClickListener(this, 12));
        findViewById(R.id.iv_settings).setOnClickListener(new HalloweenClickListener(this, 13));
        findViewById(R.id.select_live).setOnClickListener(new HalloweenClickListener(this, 14));
        findViewById(R.id.select_movie).setOnClickListener(new HalloweenClickListener(this, 0));
        findViewById(R.id.select_serials).setOnClickListener(new HalloweenClickListener(this, 1));
        findViewById(R.id.select_epg).setOnClickListener(new HalloweenClickListener(this, 2));
        findViewById(R.id.select_multiple_screen).setOnClickListener(new HalloweenClickListener(this, 3));
        findViewById(R.id.select_catch_up).setOnClickListener(new HalloweenClickListener(this, 8));
        findViewById(R.id.iv_radio).setOnClickListener(new HalloweenClickListener(this, 9));
        findViewById(R.id.ll_tv_auto_renew).setOnClickListener(new HalloweenClickListener(this, 4));
        findViewById(R.id.ll_movie_auto_renew).setOnClickListener(new HalloweenClickListener(this, 5));
        findViewById(R.id.ll_series_auto_renew).setOnClickListener(new HalloweenClickListener(this, 6));

        // Long clicks are wired only on the three section tiles and use their own index range, 0
        // to 2.
        findViewById(R.id.select_live).setOnLongClickListener(new HalloweenLongClickListener(this, 0));
        findViewById(R.id.select_movie).setOnLongClickListener(new HalloweenLongClickListener(this, 1));
        findViewById(R.id.select_serials).setOnLongClickListener(new HalloweenLongClickListener(this, 2));

        // An empty stored date means that section has never been loaded. updateAutoRenewStatus then shows the
        // download icon and a blank label instead of "last updated".
        updateAutoRenewStatus(PreferenceReader.isPrefEmpty(preferences, "date_tv"), "date_tv", true);
        // Each of these three calls also runs a TaskRunner at the end of updateAutoRenewStatus, so
        // startup launches three of them.
        updateAutoRenewStatus(preferences.getPrefString("date_movies").isEmpty(), "date_movies", true);
        updateAutoRenewStatus(preferences.getPrefString("date_series").isEmpty(), "date_series", true);

        // The sports fetch is skipped entirely when offline, and there is no retry here. The
        // username and password are combined by CryptoUtils.buildUrl and sent with the server URL.
        if (NetworkUtils.isConnected(this)) {
            new SportsFetchTask(new HalloweenActivityCallback(this, 1),  preferences.getServerUrl(),
                    CryptoUtils.buildUrl(preferences.getUsername(), preferences.getPassword())).execute();
        }

        // The static flag is cleared first, inside the try, so the request is consumed even if a
        // later step throws, and a recreated activity will not replay the animation.
        if (AppConfig.reloadLive.equals("1")) {
            try {
                AppConfig.reloadLive = "0";
                liveProgressBar.setVisibility(View.VISIBLE);
                liveProgress = 0;
                liveProgressBar.setProgress(liveProgress);
                findViewById(R.id.vw_live_tv).setVisibility(View.VISIBLE);
                findViewById(R.id.vw_live_epg).setVisibility(View.VISIBLE);
                findViewById(R.id.vw_catch_up).setVisibility(View.VISIBLE);
                findViewById(R.id.vw_multiple_screen).setVisibility(View.VISIBLE);

                // The progress runnable starts 10 ms later on this section's own handler, with the
                // bar already at 0 and the overlay views visible.
                liveHandler.postDelayed(new HalloweenProgressRunnable(this, 2), 10);
            } catch (Exception e) {
                Random random = CryptoUtils.random;
            }
        }
        // This is the same one-shot pattern as for live TV, but only the single movie overlay view
        // is shown.
        if (AppConfig.reloadMovie.equals("1")) {
            try {
                AppConfig.reloadMovie = "0";
                movieProgressBar.setVisibility(View.VISIBLE);
                movieProgress = 0;
                movieProgressBar.setProgress(movieProgress);
                findViewById(R.id.vw_movie).setVisibility(View.VISIBLE);

                movieHandler.postDelayed(new HalloweenProgressRunnable(this, 3), 10);
            } catch (Exception e) {
                Random random = CryptoUtils.random;
            }
        }
        // This is the same one-shot pattern for series, driven by serialsHandler and
        // serialsProgress.
        if (AppConfig.reloadSeries.equals("1")) {
            try {
                AppConfig.reloadSeries = "0";
                serialsProgressBar.setVisibility(View.VISIBLE);
                serialsProgress = 0;
                serialsProgressBar.setProgress(serialsProgress);
                findViewById(R.id.vw_serials).setVisibility(View.VISIBLE);

                serialsHandler.postDelayed(new HalloweenProgressRunnable(this, 4), 10);
            } catch (Exception e) {
                Random random = CryptoUtils.random;
            }
        }

        // Only when all three dates are empty, meaning a first run with no cached content, is an
        // automatic load started. Live is loaded first, and needsInitialLoad marks that this chain is
        // running.
        if (preferences.getPrefString("date_tv").isEmpty()
                && preferences.getPrefString("date_movies").isEmpty()
                && preferences.getPrefString("date_series").isEmpty()) {
            needsInitialLoad = true;
            // When offline, loadLiveTv only hides the bar and shows a toast, so needsInitialLoad
            // stays true with no load running.
            loadLiveTv();
        }

        // A fresh main-looper handler is used here instead of the section handlers, so this 600 ms
        // task is unaffected by the progress runnables.
        new Handler(Looper.getMainLooper()).postDelayed(new ActivityRunnable(this, 21), 600);

        if (!DeviceUtils.isTvBox(this)) {
            if (AppConfig.phoneCheckEnabled || AppConfig.phoneGuardEnabled || AppConfig.phoneScanEnabled
                    || AppConfig.phoneWatchEnabled || AppConfig.phoneLockEnabled) {
                getApplicationContext();
            }
            if (Boolean.TRUE.equals(AppConfig.phoneBlocked)) {
                getApplicationContext();
            }
        }

        // The permission request starts on every creation, with false as its first argument and a
        // new PermissionCallback.
        PermissionManager.getInstance().requestPermission(false, new PermissionCallback());

        // Passing this activity as the lifecycle owner ties the back callback to this activity's
        // lifecycle, so the dispatcher drops it when the activity is destroyed.
        getOnBackPressedDispatcher().addCallback(this, new ScreenBackCallback(this, 24));
        DialogHelper.setupDialog(this);
        // On TV boxes, focus starts on the live tile so that D-pad navigation has a starting
        // point.
        if (DeviceUtils.isTvBox(this)) {
            findViewById(R.id.select_live).requestFocus();
        }
    }

    @Override
    public int getLayoutId() {
        // Every id looked up in this class must exist in this layout; otherwise findViewById
        // returns null and the later setVisibility or listener calls throw.
        return R.layout.activity_themes_halloween;
    }

    @Override
    public void onDestroy() {
        // Any exception from closing is swallowed, so super.onDestroy always runs.
        try {
            if (databaseHelper != null) {
                databaseHelper.close();
            }
        } catch (Exception e) {
            Random random = CryptoUtils.random;
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        // The flag is cleared before the refresh so that it fires once per request. Each of the
        // three calls also starts its own TaskRunner.
        if (Boolean.TRUE.equals(AppConfig.refreshOnResume)) {
            AppConfig.refreshOnResume = false;
            updateAutoRenewStatus(preferences.getPrefString("date_tv").isEmpty(), "date_tv", true);
            updateAutoRenewStatus(preferences.getPrefString("date_movies").isEmpty(), "date_movies", true);
            updateAutoRenewStatus(preferences.getPrefString("date_series").isEmpty(), "date_series", true);
        }
        // recreate() runs onCreate again, which re-reads the reload flags, re-binds the views and
        // picks a new background. super.onResume still runs afterwards.
        if (Boolean.TRUE.equals(AppConfig.recreateOnResume)) {
            AppConfig.recreateOnResume = false;
            recreate();
        }
        super.onResume();
    }

    /**
     * Showing a dialog on a finishing activity can throw a window token error, so the call is
     * skipped in that case, when the dialog is null, or when it is already visible.
     */
    public static void showProgressDialog(HalloweenActivity activity) {
        if (!activity.isFinishing() && activity.progressDialog != null && !activity.progressDialog.isShowing()) {
            activity.progressDialog.show();
        }
    }

    /**
     * Android throws IllegalArgumentException when a dialog's window is no longer attached, for
     * example after the activity has gone. That case is caught so dismissing stays harmless.
     */
    public static void dismissProgressDialog(HalloweenActivity activity) {
        if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
            try {
                activity.progressDialog.dismiss();
            } catch (IllegalArgumentException e) {
                Random random = CryptoUtils.random;
            }
        }
    }

    /**
     * Null Boolean arguments count as false because of the Boolean.TRUE.equals checks, so a null
     * isShimmer leaves the overlay views untouched. For example, an empty "date_tv" gives isClear
     * true: the download icon, an empty label, visible overlays and a hidden live shimmer. A type
     * string that matches no case changes no view but still runs the TaskRunner.
     */
    public void updateAutoRenewStatus(Boolean isClear, String type, Boolean isShimmer) {
        switch (type) {
            case "date_tv":
                ivLiveAutoRenew.setImageResource(Boolean.TRUE.equals(isClear) ? R.drawable.ic_file_download :  R.drawable.ic_repeate);
                // When data exists, the label comes from PreferenceReader.appendPref, which is
                // given the last_updated string and the section's date key.
                tvLiveAutoRenew.setText(Boolean.TRUE.equals(isClear) ? "" : PreferenceReader.appendPref(preferences, "date_tv", new StringBuilder().append(getString(R.string.last_updated))));
                if (Boolean.TRUE.equals(isShimmer)) {
                    findViewById(R.id.vw_live_tv).setVisibility(Boolean.TRUE.equals(isClear) ? View.VISIBLE : View.GONE);
                    findViewById(R.id.vw_live_epg).setVisibility(Boolean.TRUE.equals(isClear) ? View.VISIBLE : View.GONE);
                    findViewById(R.id.vw_catch_up).setVisibility(Boolean.TRUE.equals(isClear) ? View.VISIBLE : View.GONE);
                    findViewById(R.id.vw_multiple_screen).setVisibility(Boolean.TRUE.equals(isClear) ? View.VISIBLE : View.GONE);
                }
                // The shimmer appears only when the section has a stored date and auto-renew is
                // not explicitly false, so a null auto-renew setting still shows it.
                if (!Boolean.TRUE.equals(isClear) && !Boolean.FALSE.equals(preferences.getAutoRenew())) {
                    shimmerLive.setVisibility(View.VISIBLE);
                } else {
                    shimmerLive.setVisibility(View.GONE);
                }
                break;
            case "date_movies":
                ivMovieAutoRenew.setImageResource(Boolean.TRUE.equals(isClear) ? R.drawable.ic_file_download :  R.drawable.ic_repeate);
                tvMovieAutoRenew.setText(Boolean.TRUE.equals(isClear) ? "" : PreferenceReader.appendPref(preferences, "date_movies", new StringBuilder().append(getString(R.string.last_updated))));
                if (Boolean.TRUE.equals(isShimmer)) findViewById(R.id.vw_movie).setVisibility(Boolean.TRUE.equals(isClear) ? View.VISIBLE : View.GONE);
                if (!Boolean.TRUE.equals(isClear) && !Boolean.FALSE.equals(preferences.getAutoRenew())) {
                    shimmerMovie.setVisibility(View.VISIBLE);
                } else {
                    shimmerMovie.setVisibility(View.GONE);
                }
                break;
            case "date_series":
                ivSeriesAutoRenew.setImageResource(Boolean.TRUE.equals(isClear) ? R.drawable.ic_file_download :  R.drawable.ic_repeate);
                tvSeriesAutoRenew.setText(Boolean.TRUE.equals(isClear) ? "" : PreferenceReader.appendPref(preferences, "date_series", new StringBuilder().append(getString(R.string.last_updated))));
                if (Boolean.TRUE.equals(isShimmer)) findViewById(R.id.vw_serials).setVisibility(Boolean.TRUE.equals(isClear) ? View.VISIBLE : View.GONE);
                if (!Boolean.TRUE.equals(isClear) && !Boolean.FALSE.equals(preferences.getAutoRenew())) {
                    shimmerSeries.setVisibility(View.VISIBLE);
                } else {
                    shimmerSeries.setVisibility(View.GONE);
                }
                break;
        }

        // This runs after every call regardless of type, so each status update starts another
        // TaskRunner.
        new TaskRunner(this, 1).execute();
    }

    /**
     * When offline, the method hides only this section's progress bar and shows a toast, so an
     * animation already posted on liveHandler is not cancelled here.
     */
    public void loadLiveTv() {
        if (!NetworkUtils.isConnected(this)) {
            liveProgressBar.setVisibility(View.GONE);
            Toasty.makeText(this, true, getString(R.string.err_internet_not_connected), Toast.LENGTH_SHORT);
            return;
        }
        // Each section pairs a callback index with a task index: live uses 0 and 0, movies 3 and
        // 1, and series 2 and 2. These pairs must stay in step with those classes.
        new LoadTaskRunner(this, new HalloweenActivityCallback(this, 0), 0).execute();
    }

    public void loadMovies() {
        if (!NetworkUtils.isConnected(this)) {
            movieProgressBar.setVisibility(View.GONE);
            Toasty.makeText(this, true, getString(R.string.err_internet_not_connected), Toast.LENGTH_SHORT);
            return;
        }
        new LoadTaskRunner(this, new HalloweenActivityCallback(this, 3), 1).execute();
    }

    public void loadSeries() {
        if (!NetworkUtils.isConnected(this)) {
            serialsProgressBar.setVisibility(View.GONE);
            Toasty.makeText(this, true, getString(R.string.err_internet_not_connected), Toast.LENGTH_SHORT);
            return;
        }
        new LoadTaskRunner(this, new HalloweenActivityCallback(this, 2), 2).execute();
    }

    /**
     * The method returns true once any live date is stored. Otherwise it opens a dialog with a
     * HalloweenCallback and returns false, so a false result means the caller gets the dialog
     * instead of the data.
     */
    public boolean ensureTvDataLoaded() {
        if (!preferences.getPrefString("date_tv").isEmpty()) {
            return true;
        }
        DialogHelper.showDialog(this, new HalloweenCallback(this, 1));
        return false;
    }
}
