/*
 * Drives a landscape home screen with three content sections (live TV, movies, series), each keyed
 * by a stored date in PreferenceStore: date_tv, date_movies or date_series. onCreate binds the
 * views and paints each section through updateDateViews. When an AppConfig renew flag equals "1",
 * it resets that flag to "0" and posts a VuiProgressRunnable on the section's own main-thread
 * Handler. When all three dates are empty it sets initialLoad and calls fetchLiveTv, whose
 * LoadTaskRunner reports through a ServerResponseListener. onResume repaints the sections when
 * AppConfig.dateChanged is set and recreates the activity when AppConfig.recreateNeeded is set,
 * clearing each flag before acting on it.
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

import androidx.nemosofts.material.ProgressDialog;
import androidx.nemosofts.material.ShimmerEffects;
import androidx.nemosofts.material.Toasty;
import androidx.nemosofts.utils.DeviceUtils;
import androidx.nemosofts.utils.NetworkUtils;

import app.base.BaseActivity;

import com.bumptech.glide.e_2;

import app.utils.CryptoUtils;

import app.config.AppConfig;

import app.dialogs.DialogHelper;

import display.ActivityHelper;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import latvtuya.appcom.R;

import app.listeners2.ServerResponseListener;
import app.listeners2.BackPressCallback;
import app.listeners2.VuiProgressRunnable;
import app.listeners2.ActionListener;
import app.callbacks.InsetsListener;
import app.listeners2.TaskRunner;
import app.listeners2.VuiClickListener;
import listeners.VuiLongClickListener;

import lantevik.streambox.utils.helper.DatabaseHelper;
import lantevik.streambox.utils.helper.LocalDataHelper;

import permissions.PermissionCallback;
import permissions.PermissionManager;

import app.data.PreferenceReader;

import app.callbacks.ActivityRunnable;

import display.ActivityUtils;

import app.prefs.PreferenceStore;

import app.account.LoadTaskRunner;
import app.account.SportsFetchTask;

import app.helper.Checks;

import androidx.core.view.ViewCompat;

public class VUIActivity extends BaseActivity {

    /**
     * Set to true only in onCreate, when none of the three dates is stored, just before
     * fetchLiveTv starts; nothing in this class resets it.
     */
    public boolean initialLoad = false;
    public TextView tvAutoRenew, movieAutoRenew, seriesAutoRenew, totalSerials, totalMovies,
            totalLive;
    public ImageView tvAutoRenewIcon, movieAutoRenewIcon, seriesAutoRenewIcon;
    public PreferenceStore prefs;
    public DatabaseHelper dbHelper;
    public LocalDataHelper localDataHelper;
    public ShimmerEffects liveShimmer, movieShimmer, serialsShimmer;
    public ProgressDialog progressDialog;

    /**
     * Each section has its own Handler, so the progress runnables for live, movies and series are
     * scheduled separately; all three use the main looper, so their runnables run on the UI thread
     * where the progress bars live.
     */
    public final Handler liveHandler = new Handler(Looper.getMainLooper());
    public final Handler movieHandler = new Handler(Looper.getMainLooper());
    public final Handler serialsHandler = new Handler(Looper.getMainLooper());

    /**
     * Progress values for the three bars; each is set back to 0 before its renew animation is
     * posted, so the bar restarts from empty.
     */
    public int liveProgressPos = 0, moviesProgressPos = 0, seriesProgressPos = 0;
    public ProgressBar serialsProgress, movieProgress, liveProgress;

    /**
     * Handed to BackPressCallback in onCreate; VibeUIActivity passes 1 to the same constructor.
     */
    public static final int INITIAL_STATE = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // findViewById is used right after super.onCreate, so the base class sets the content view
        // from getLayoutId there; the landscape request comes before it.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);
        ActivityHelper.enableEdgeToEdge(this);

        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.theme_bg), new InsetsListener(9));

        ActivityUtils.setupWindow(this);
        ActivityUtils.setupSystemBars(this);

        findViewById(R.id.theme_bg).setBackgroundResource(Checks.getThemeBackground(this));

        prefs = new PreferenceStore(this, 2);
        dbHelper = new DatabaseHelper(this);
        localDataHelper = new LocalDataHelper(this, 0);

        progressDialog = new ProgressDialog(this, true);
        tvAutoRenew = findViewById(R.id.tv_tv_auto_renew);
        movieAutoRenew = findViewById(R.id.tv_movie_auto_renew);
        seriesAutoRenew = findViewById(R.id.tv_series_auto_renew);
        tvAutoRenewIcon = findViewById(R.id.iv_tv_auto_renew);
        movieAutoRenewIcon = findViewById(R.id.iv_movie_auto_renew);
        seriesAutoRenewIcon = findViewById(R.id.iv_series_auto_renew);

        totalSerials = findViewById(R.id.tv_total_serials);
        totalMovies = findViewById(R.id.tv_total_movies);
        totalLive = findViewById(R.id.tv_total_live);

        liveShimmer = findViewById(R.id.shimmer_view_live);
        movieShimmer = findViewById(R.id.shimmer_view_movie);
        serialsShimmer = findViewById(R.id.shimmer_view_serials);

        liveProgress = findViewById(R.id.pb_live_tv);
        movieProgress = findViewById(R.id.pb_movie);
        serialsProgress = findViewById(R.id.pb_serials);

        CryptoUtils.setWifiStatus(findViewById(R.id.iv_wifi), this);

        TextView dateText = findViewById(R.id.iv_app_date);
        // SimpleDateFormat without an explicit Locale uses the device default, so day and month
        // names follow the system language; any exception leaves the layout's own text in place.
        try {
            SimpleDateFormat formatter = new SimpleDateFormat("EEE, d MMM yyyy");
            Calendar calendar = Calendar.getInstance();
            String date = formatter.format(calendar.getTime());
            dateText.setText(date);
        } catch (Exception ignored) {
        }

        // The download button is hidden unless prefs.isDownloadEnabled() is true; its click listener
        // is still attached below, so the entry point is only the hidden view.
        if (!prefs.isDownloadEnabled()) {
            findViewById(R.id.iv_file_download).setVisibility(View.GONE);
        }

        // Boolean.FALSE.equals keeps the radio button visible when prefs.isRadioEnabled() returns
        // null; only an explicit false hides it.
        if(Boolean.FALSE.equals(prefs.isRadioEnabled())){
            findViewById(R.id.iv_radio).setVisibility(View.GONE);
        }

        // The integer passed with the activity is the only thing telling these listeners apart;
        // indices 0 to 14 are each used exactly once in this block.
        findViewById(R.id.iv_notifications).setOnClickListener(new VuiClickListener(this, 6));
        findViewById(R.id.iv_file_download).setOnClickListener(new VuiClickListener(this, 9));
        findViewById(R.id.iv_profile_re).setOnClickListener(new VuiClickListener(this, 10));
        findViewById(R.id.iv_profile).setOnClickListener(new VuiClickListener(this, 11));
        findViewById(R.id.iv_settings).setOnClickListener(new VuiClickListener(this, 12));
        findViewById(R.id.select_live).setOnClickListener(new VuiClickListener(this, 13));
        findViewById(R.id.select_movie).setOnClickListener(new VuiClickListener(this, 14));
        findViewById(R.id.select_serials).setOnClickListener(new VuiClickListener(this, 0));
        findViewById(R.id.select_epg).setOnClickListener(new VuiClickListener(this, 1));
        findViewById(R.id.select_multiple_screen).setOnClickListener(new VuiClickListener(this, 2));
        findViewById(R.id.select_catch_up).setOnClickListener(new VuiClickListener(this, 7));
        findViewById(R.id.iv_radio).setOnClickListener(new VuiClickListener(this, 8));
        findViewById(R.id.ll_tv_auto_renew).setOnClickListener(new VuiClickListener(this, 3));
        findViewById(R.id.ll_movie_auto_renew).setOnClickListener(new VuiClickListener(this, 4));
        findViewById(R.id.ll_series_auto_renew).setOnClickListener(new VuiClickListener(this, 5));

        // Long presses on the three section tiles use a separate listener class with indices 0 to
        // 2, independent of the click indices above.
        findViewById(R.id.select_live).setOnLongClickListener(new VuiLongClickListener(this, 0));
        findViewById(R.id.select_movie).setOnLongClickListener(new VuiLongClickListener(this, 1));
        findViewById(R.id.select_serials).setOnLongClickListener(new VuiLongClickListener(this, 2));


        // The live section reads its empty state through PreferenceReader.isPrefEmpty, while movies
        // and series test prefs.getDate(...).isEmpty() directly; both feed the same dateEmpty flag.
        updateDateViews(PreferenceReader.isPrefEmpty(prefs, "date_tv"), "date_tv", true);
        updateDateViews(prefs.getDate("date_movies").isEmpty(), "date_movies", true);
        updateDateViews(prefs.getDate("date_series").isEmpty(), "date_series", true);

        // Runs only with a network connection; when offline it is skipped without the toast that
        // the fetch methods show.
        if (NetworkUtils.isConnected(VUIActivity.this)){
            new SportsFetchTask(new ServerResponseListener(this, 1),
                    prefs.getServerUrl(),
                    CryptoUtils.buildKey(prefs.getUserName(), prefs.getPassword())).execute();
        }


        // Renew live TV data when flagged
        if (AppConfig.liveRenew.equals("1")) {
            // The flag is reset to "0" before the animation starts, so a later onCreate, such as
            // one after recreate(), does not start it again. These overlays were just set by
            // updateDateViews with firstLoad true and are forced visible here regardless of the
            // stored date.
            try {
                AppConfig.liveRenew = "0";
                liveProgress.setVisibility(View.VISIBLE);
                liveProgressPos = 0;
                liveProgress.setProgress(liveProgressPos);
                findViewById(R.id.vw_live_tv).setVisibility(View.VISIBLE);
                findViewById(R.id.vw_live_epg).setVisibility(View.VISIBLE);
                findViewById(R.id.vw_catch_up).setVisibility(View.VISIBLE);
                findViewById(R.id.vw_multiple_screen).setVisibility(View.VISIBLE);
                // The first run happens 10 ms later on liveHandler; the runnable index is 2 for
                // live, 3 for movies and 4 for series.
                liveHandler.postDelayed(new VuiProgressRunnable(this, 2), 10);// 10 milliseconds
            } catch (Exception ignored) {

            }
        }

        // Renew movie data when flagged
        if (AppConfig.movieRenew.equals("1")) {
            try {
                AppConfig.movieRenew = "0";
                movieProgress.setVisibility(View.VISIBLE);
                moviesProgressPos = 0;
                movieProgress.setProgress(moviesProgressPos);
                findViewById(R.id.vw_movie).setVisibility(View.VISIBLE);
                movieHandler.postDelayed(new VuiProgressRunnable(this, 3), 10);// 10 milliseconds
            } catch (Exception ignored) {

            }
        }

        // Renew series data when flagged
        if (AppConfig.seriesRenew.equals("1")) {
            try {
                AppConfig.seriesRenew = "0";
                serialsProgress.setVisibility(View.VISIBLE);
                seriesProgressPos = 0;
                serialsProgress.setProgress(seriesProgressPos);
                findViewById(R.id.vw_serials).setVisibility(View.VISIBLE);
                serialsHandler.postDelayed(new VuiProgressRunnable(this, 4), 10);// 10 milliseconds
            } catch (Exception ignored) {

            }
        }

        // Reads the three dates again rather than reusing the flags above; with nothing stored,
        // only the live fetch is started from here.
        if (prefs.getDate("date_tv").isEmpty()
                && prefs.getDate("date_movies").isEmpty()
                && prefs.getDate("date_series").isEmpty()) {
            initialLoad = true;
            fetchLiveTv();
        }


        // ActivityRunnable index 26 runs on the main thread 600 ms after being posted here.
        new Handler(Looper.getMainLooper())
                .postDelayed(new ActivityRunnable(this, 26), 600);

        boolean isTv = DeviceUtils.isTvBox(this);
        if (!isTv) {
            if (AppConfig.hasEpg || AppConfig.hasCatchUp
                    || AppConfig.hasMultiScreen || AppConfig.hasRecording
                    || AppConfig.hasSubtitles) {
                getApplicationContext();
            }

            if (Boolean.TRUE.equals(AppConfig.hasRadio)) {
                getApplicationContext();
            }
        }

        // The user name and expiry text are filled only when prefs.isLoggedIn() is true; otherwise
        // the layout defaults stay.
        if (prefs.isLoggedIn()){
            ((TextView)findViewById(R.id.tv_user_name)).setText(CryptoUtils.o(this)+" "+prefs.getUserName());
            String exp = getString(R.string.expiration)+" "+ e_2.i(prefs.getExpiryDate());
            ((TextView)findViewById(R.id.tv_exp_date)).setText(exp);
        }

        // Called on every onCreate, including each one that follows recreate().
        PermissionManager.getInstance().requestPermission(false, new PermissionCallback());

        BackPressCallback backCallback = new BackPressCallback(this, INITIAL_STATE);
        // Passing the activity as the LifecycleOwner makes the dispatcher remove this callback
        // when the activity is destroyed.
        getOnBackPressedDispatcher().addCallback(this, backCallback);

        DialogHelper.setup(this);

        // On TV boxes the live tile takes the initial focus, so D-pad navigation starts there.
        if (DeviceUtils.isTvBox(this)) {
            findViewById(R.id.select_live).requestFocus();
        }

    }

    @Override
    public int getLayoutId() {
        return (R.layout.activity_themes_v_ui);
    }

    @Override
    public void onResume() {
        // Both flags are global in AppConfig and set back to false before use, so each change is
        // handled once, by whichever activity resumes first; firstLoad is true here, so the
        // overlay views are reset from the dates as well.
        if(Boolean.TRUE.equals(AppConfig.dateChanged)) {
            AppConfig.dateChanged = false;
            updateDateViews(prefs.getDate("date_tv").isEmpty(), "date_tv", true);
            updateDateViews(prefs.getDate("date_movies").isEmpty(), "date_movies", true);
            updateDateViews(prefs.getDate("date_series").isEmpty(), "date_series", true);
        }

        if(Boolean.TRUE.equals(AppConfig.recreateNeeded)) {
            AppConfig.recreateNeeded = false;
            recreate();
        }

        super.onResume();
    }

    @Override
    public void onDestroy() {
        try {
            // A failure while closing is swallowed so that super.onDestroy still runs.
            if (dbHelper != null) dbHelper.close();
        }  catch (Exception ignored) {
        }
        super.onDestroy();
    }

    /**
     * Data counts as present only when date_tv is non-empty; the movie and series dates are not
     * checked. When date_tv is empty, a login prompt is shown through DialogHelper and false is
     * returned.
     */
    public boolean isDataAvailable(){
        if (!prefs.getDate("date_tv").isEmpty()) {
            return true;
        } else {
            DialogHelper.showLoginPrompt(this, new ActionListener(this, 0));
            return false;
        }
    }

    // Dismiss dialog
    public static void dismissDialog(VUIActivity activity) {
        // The isShowing check makes repeated calls harmless, and an IllegalArgumentException from
        // dismiss is ignored.
        if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
            try {
                activity.progressDialog.dismiss();
            } catch (IllegalArgumentException ignored) {
            }
        }
    }

    // Show dialog
    public static void showDialog(VUIActivity activity) {
        // Skipped while the activity is finishing, and the isShowing check keeps repeated calls
        // from showing the dialog twice.
        if (!activity.isFinishing() && activity.progressDialog != null && !activity.progressDialog.isShowing()) {
            activity.progressDialog.show();
        }
    }

    public void fetchLiveTv() {
        // When offline, only this section's progress bar is hidden and a toast is shown; no dates
        // or flags change. The LoadTaskRunner's last argument is 0 here, 1 in fetchMovies and 2 in
        // fetchSeries, while the listener indices are 0, 3 and 2.
        if (!NetworkUtils.isConnected(VUIActivity.this)) {
            liveProgress.setVisibility(View.GONE);
            Toasty.makeText(VUIActivity.this, true, getString(R.string.err_internet_not_connected), Toast.LENGTH_SHORT);
            return;
        }

        new LoadTaskRunner(this, new ServerResponseListener(this, 0), 0).execute();
    }

    public void fetchMovies() {
        if (!NetworkUtils.isConnected(VUIActivity.this)) {
            movieProgress.setVisibility(View.GONE);
            Toasty.makeText(VUIActivity.this, true, getString(R.string.err_internet_not_connected), Toast.LENGTH_SHORT);
            return;
        }

        new LoadTaskRunner(this, new ServerResponseListener(this, 3), 1).execute();
    }

    public void fetchSeries() {
        if (!NetworkUtils.isConnected(VUIActivity.this)) {
            serialsProgress.setVisibility(View.GONE);
            Toasty.makeText(VUIActivity.this, true, getString(R.string.err_internet_not_connected), Toast.LENGTH_SHORT);
            return;
        }

        new LoadTaskRunner(this, new ServerResponseListener(this, 2), 2).execute();
    }

    // Method to update UI elements based on date presence and type
    public void updateDateViews(Boolean dateEmpty, String type, Boolean firstLoad) {
        // A null type throws NullPointerException at the switch, any other unknown key matches no
        // case, and only the TaskRunner runs. A null dateEmpty or firstLoad counts as false. For
        // example, date_movies with dateEmpty true gives the download icon and blank text, shows
        // vw_movie when firstLoad is true, and hides the shimmer.
        switch (type) {
            case "date_tv" -> {
                tvAutoRenewIcon.setImageResource(Boolean.TRUE.equals(dateEmpty) ? R.drawable.ic_file_download : R.drawable.ic_repeate);
                // The text is the last_updated string followed by whatever
                // PreferenceReader.appendDate adds for this key.
                tvAutoRenew.setText(Boolean.TRUE.equals(dateEmpty) ? "" : PreferenceReader.appendDate(prefs, "date_tv", new StringBuilder().append(getString(R.string.last_updated))));
                if (Boolean.TRUE.equals(firstLoad)) {
                    findViewById(R.id.vw_live_tv).setVisibility(Boolean.TRUE.equals(dateEmpty) ? View.VISIBLE : View.GONE);
                    findViewById(R.id.vw_live_epg).setVisibility(Boolean.TRUE.equals(dateEmpty) ? View.VISIBLE : View.GONE);
                    findViewById(R.id.vw_catch_up).setVisibility(Boolean.TRUE.equals(dateEmpty) ? View.VISIBLE : View.GONE);
                    findViewById(R.id.vw_multiple_screen).setVisibility(Boolean.TRUE.equals(dateEmpty) ? View.VISIBLE : View.GONE);
                }

                // Shimmer shows only when data exists and prefs.isShimmerEnabled() is not explicitly
                // false; a null isShimmerEnabled() still shows it.
                if (Boolean.TRUE.equals(dateEmpty) || Boolean.FALSE.equals(prefs.isShimmerEnabled())) {
                    liveShimmer.setVisibility(View.GONE);
                } else {
                    liveShimmer.setVisibility(View.VISIBLE);
                }
            }

            case "date_movies" -> {
                movieAutoRenewIcon.setImageResource(Boolean.TRUE.equals(dateEmpty) ? R.drawable.ic_file_download : R.drawable.ic_repeate);
                movieAutoRenew.setText(Boolean.TRUE.equals(dateEmpty) ? "" : PreferenceReader.appendDate(prefs, "date_movies", new StringBuilder().append(getString(R.string.last_updated))));
                if (Boolean.TRUE.equals(firstLoad)) {
                    findViewById(R.id.vw_movie).setVisibility(Boolean.TRUE.equals(dateEmpty) ? View.VISIBLE : View.GONE);
                }

                if (Boolean.TRUE.equals(dateEmpty) || Boolean.FALSE.equals(prefs.isShimmerEnabled())) {
                    movieShimmer.setVisibility(View.GONE);
                } else {
                    movieShimmer.setVisibility(View.VISIBLE);
                }

            }

            case "date_series" -> {
                seriesAutoRenewIcon.setImageResource(Boolean.TRUE.equals(dateEmpty) ? R.drawable.ic_file_download : R.drawable.ic_repeate);
                seriesAutoRenew.setText(Boolean.TRUE.equals(dateEmpty) ? "" : PreferenceReader.appendDate(prefs, "date_series", new StringBuilder().append(getString(R.string.last_updated))));
                if (Boolean.TRUE.equals(firstLoad)) {
                    findViewById(R.id.vw_serials).setVisibility(Boolean.TRUE.equals(dateEmpty) ? View.VISIBLE : View.GONE);
                }

                if (Boolean.TRUE.equals(dateEmpty) || Boolean.FALSE.equals(prefs.isShimmerEnabled())) {
                    serialsShimmer.setVisibility(View.GONE);
                } else {
                    serialsShimmer.setVisibility(View.VISIBLE);
                }

            }
        }

        // Runs on every call whatever the type, so onCreate starts TaskRunner 6 three times, and
        // onResume starts it three more times whenever dateChanged is set.
        new TaskRunner(this, 6).execute();
    }

}
