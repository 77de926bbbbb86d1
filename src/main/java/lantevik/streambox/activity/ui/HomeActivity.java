/*
 * Builds the common home screen for every theme: the header with the date, the user and the
 * expiry, plus three sections (live TV, movies, series) whose state comes from stored last-load
 * dates. onCreate wires each tile, either to this class's onClick or to a theme listener picked
 * through tileKinds and click. It then replays any pending renew request, calls start for the
 * first-start load and posts the theme's notice. Themes change behaviour through the
 * package-private hooks (insetsKind, tileKinds, click, longClick, reload, notice, start) and
 * through animate. Section loads go through load, which needs a network connection.
 */
package lantevik.streambox.activity.ui;

import android.content.Intent;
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
import androidx.nemosofts.material.Toasty;
import androidx.nemosofts.utils.DeviceUtils;
import androidx.nemosofts.utils.NetworkUtils;

import com.bumptech.glide.e_2;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import app.account.LoadTaskRunner;
import app.account.SportsFetchTask;
import app.base.BaseActivity;
import app.config.AppConfig;
import app.dialogs.ActionCallback;
import app.dialogs.DialogHelper;
import app.listeners2.Checks;
import app.listeners2.DispatchListener;
import app.listeners2.HomeLoadCallback;
import app.listeners2.TaskRunner;
import app.prefs.PreferenceStore;
import app.utils.CryptoUtils;

import display.ActivityHelper;
import display.ActivityUtils;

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

import permissions.PermissionCallback;
import permissions.PermissionManager;

/**
 * What the theme home screens share: date, user and expiry, the live TV, movie and series sections
 * (0, 1, 2) with their totals, "last updated" labels and loads, the tiles, the expiry notice and
 * the exit question on back. A theme with its own tile listener gives the kind of each tile.
 */
public abstract class HomeActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Preference keys of each section's last load date, indexed by section; an empty date means
     * the section was never loaded.
     */
    public static final String[] DATES = {"date_tv", "date_movies", "date_series"};
    /**
     * BARS, LABELS, ICONS and SHIMMERS are all indexed by section, in the same order as DATES.
     */
    static final int[] BARS = {R.id.pb_live_tv, R.id.pb_movie, R.id.pb_serials};
    static final int[] LABELS = {R.id.tv_tv_auto_renew, R.id.tv_movie_auto_renew, R.id.tv_series_auto_renew};
    static final int[] ICONS = {R.id.iv_tv_auto_renew, R.id.iv_movie_auto_renew, R.id.iv_series_auto_renew};
    static final int[] SHIMMERS = {R.id.shimmer_view_live, R.id.shimmer_view_movie, R.id.shimmer_view_serials};
    /**
     * Views that cover a section while it is unloaded or being renewed; live TV has four of them.
     */
    static final int[][] OVERLAYS = {{R.id.vw_live_tv, R.id.vw_live_epg, R.id.vw_catch_up, R.id.vw_multiple_screen},
            {R.id.vw_movie}, {R.id.vw_serials}};
    // The tiles, in the order tileKinds() follows; 3 is logout, 12 to 14 reload a section.
    static final int[] TILES = {R.id.iv_notifications, R.id.iv_file_download, R.id.iv_profile, R.id.iv_profile_re,
            R.id.iv_settings, R.id.select_live, R.id.select_movie, R.id.select_serials, R.id.select_epg,
            R.id.select_multiple_screen, R.id.select_catch_up, R.id.iv_radio,
            R.id.ll_tv_auto_renew, R.id.ll_movie_auto_renew, R.id.ll_series_auto_renew};
    /**
     * Indexed by tile position, up to the radio tile. Position 3 is null because logout is handled
     * before any lookup, and the reload tiles 12 to 14 never reach this array.
     */
    static final Class<?>[] SCREENS = {NotificationsActivity.class, DownloadActivity.class, ProfileActivity.class,
            null, SettingActivity.class, LiveTvActivity.class, MovieActivity.class, SeriesActivity.class,
            CategoriesActivity.class, MultipleScreenActivity.class, EventosDelDiaActivity.class, RadioActivity.class};

    /**
     * Both names refer to the same store.
     */
    public PreferenceStore prefs, preferences;
    public ProgressDialog progressDialog;
    public final ProgressBar[] bars = new ProgressBar[3];
    /**
     * Set by start, just before the first-start load begins.
     */
    public boolean initialLoad = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The orientation is requested before the base onCreate runs.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);
        ActivityHelper.setup(this);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.theme_bg), new Checks(insetsKind()));
        ActivityUtils.setupWindow(this);
        ActivityUtils.setupSystemBars(this);
        findViewById(R.id.theme_bg).setBackgroundResource(app.helper.Checks.getThemeBackground(this));

        prefs = preferences = new PreferenceStore(this, 2);
        progressDialog = new ProgressDialog(this, true);
        // The bars array follows the BARS order, so bars[s] is the bar of section s.
        for (int i = 0; i < 3; i++) {
            bars[i] = findViewById(BARS[i]);
        }
        CryptoUtils.setWifiStatus(findViewById(R.id.iv_wifi), this);
        ((TextView) findViewById(R.id.iv_app_date)).setText(
                new SimpleDateFormat("EEE, d MMM yyyy").format(Calendar.getInstance().getTime()));
        // The user name and the expiry date are filled in only for a signed-in account.
        if (prefs.isLoggedIn()) {
            ((TextView) findViewById(R.id.tv_user_name)).setText(CryptoUtils.o(this) + " " + prefs.getUserName());
            ((TextView) findViewById(R.id.tv_exp_date)).setText(getString(R.string.expiration) + " " + e_2.i(prefs.getExpiryDate()));
        }
        if (!prefs.isDownloadEnabled()) {
            findViewById(R.id.iv_file_download).setVisibility(View.GONE);
        }
        // The radio tile is hidden only when the setting is explicitly FALSE; a null value leaves
        // it visible.
        if (Boolean.FALSE.equals(prefs.isRadioEnabled())) {
            findViewById(R.id.iv_radio).setVisibility(View.GONE);
        }

        int[] kinds = tileKinds();
        for (int i = 0; i < TILES.length; i++) {
            // Tiles with no kind, or with a negative kind, go to this class's onClick. For
            // example, Christmas gives kind 3 at position 0, so iv_notifications gets
            // ChristmasClickListener(this, 3).
            findViewById(TILES[i]).setOnClickListener(kinds == null || kinds[i] < 0 ? this : click(kinds[i]));
        }
        for (int s = 0; s < 3; s++) {
            // An effectively final copy of the loop index, for use inside the lambda.
            int section = s;
            View.OnLongClickListener listener = longClick(s);
            // Section tiles sit at positions 5 to 7 of TILES. Without a theme listener, a long
            // press asks about reloading only when the section already has a date.
            findViewById(TILES[5 + s]).setOnLongClickListener(listener != null ? listener : v -> {
                if (!prefs.getDate(DATES[section]).isEmpty()) {
                    DialogHelper.showReloadDialog(this, DATES[section], reload(section));
                }
                // Returning false reports the long press as not consumed.
                return false;
            });
        }

        // The sports data is fetched only when a network connection exists, and its result goes to
        // HomeLoadCallback with kind 3.
        if (NetworkUtils.isConnected(this)) {
            new SportsFetchTask(new HomeLoadCallback(this, 3), prefs.getServerUrl(),
                    CryptoUtils.buildKey(prefs.getUserName(), prefs.getPassword())).execute();
        }

        // A section another screen asked to renew shows its bar running once more.
        String[] renew = {AppConfig.liveRenew, AppConfig.movieRenew, AppConfig.seriesRenew};
        // The flags are cleared right after they are copied, so each renew request is replayed
        // only once. For example, if movieRenew was "1", section 1 gets its overlays, a visible
        // bar at 0 and animate(1, true).
        AppConfig.liveRenew = AppConfig.movieRenew = AppConfig.seriesRenew = "0";
        for (int s = 0; s < 3; s++) {
            if (renew[s].equals("1")) {
                showOverlays(s, true);
                bars[s].setVisibility(View.VISIBLE);
                bars[s].setProgress(0);
                animate(s, true);
            }
        }

        // The first-start check runs after the renew requests have been set up.
        start();

        Runnable notice = notice();
        if (notice != null) {
            // The notice is posted on the main looper 600 ms later, and only when the theme gives
            // one.
            new Handler(Looper.getMainLooper()).postDelayed(notice, 600);
        }
        PermissionManager.getInstance().requestPermission(false, new PermissionCallback());
        // Back never closes the screen directly; it opens the exit question.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                DialogHelper.showExitDialog(HomeActivity.this);
            }
        });
        DialogHelper.setup(this);
        // On a TV box, focus starts on the live TV tile so the remote can move from there.
        if (DeviceUtils.isTvBox(this)) {
            findViewById(R.id.select_live).requestFocus();
        }
    }

    @Override
    public void onResume() {
        // Shows each section as stored: also after another screen loaded or cleared one.
        for (int s = 0; s < 3; s++) {
            // first is true, so the overlays also follow the stored state on each resume.
            updateAutoRenewStatus(prefs.getDate(DATES[s]).isEmpty(), DATES[s], true);
        }
        if (Boolean.TRUE.equals(AppConfig.recreateRequired)) {
            // The flag is cleared before recreate, so the new instance does not recreate again.
            AppConfig.recreateRequired = false;
            recreate();
        }
        super.onResume();
    }

    // Kind of this screen in the theme insets listener (app.listeners2.Checks).
    abstract int insetsKind();

    // The theme's tile kinds in TILES order (-1: handled here), or null when it has no tile listener.
    int[] tileKinds() {
        return null;
    }

    /**
     * By default every kind falls back to this class's onClick.
     */
    View.OnClickListener click(int kind) {
        return this;
    }

    // The theme's long-press listener of a section tile, or null for the offer to reload here.
    View.OnLongClickListener longClick(int section) {
        return null;
    }

    // What the reload question does for a section.
    ActionCallback reload(int section) {
        // By default, confirming the question loads the section again.
        return new ActionCallback() {
            @Override
            public void onPrimary() {
                load(section);
            }
        };
    }

    // The expiry notice, posted 600 ms after start.
    Runnable notice() {
        return null;
    }

    // First start: nothing was ever loaded, so live TV, movies and series are loaded in turn.
    void start() {
        // All three dates must be empty. Only live TV is started here, and initialLoad is already
        // true when that load begins.
        if (prefs.getDate(DATES[0]).isEmpty() && prefs.getDate(DATES[1]).isEmpty() && prefs.getDate(DATES[2]).isEmpty()) {
            initialLoad = true;
            load(0);
        }
    }

    // Ends a section's progress (renewed: the renew request path); themes with a progress task run it.
    public void animate(int section, boolean renewed) {
        // The base version ends at once: it hides the bar and the section's overlays.
        bars[section].setVisibility(View.GONE);
        showOverlays(section, false);
    }

    public void showOverlays(int section, boolean shown) {
        for (int id : OVERLAYS[section]) {
            findViewById(id).setVisibility(shown ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Shows a section's state: empty (never loaded) gives the download icon, no label and, on the
     * first call, the overlays; otherwise "last updated" with the stored date and the shimmer.
     */
    public void updateAutoRenewStatus(Boolean empty, String key, Boolean first) {
        // Any key other than the first two maps to section 2.
        int s = key.equals(DATES[0]) ? 0 : key.equals(DATES[1]) ? 1 : 2;
        // A null empty is treated as not empty.
        boolean none = Boolean.TRUE.equals(empty);
        ((ImageView) findViewById(ICONS[s])).setImageResource(none ? R.drawable.ic_file_download : R.drawable.ic_repeate);
        ((TextView) findViewById(LABELS[s])).setText(none ? "" : getString(R.string.last_updated) + prefs.getDate(key));
        if (Boolean.TRUE.equals(first)) {
            showOverlays(s, none);
        }
        // The shimmer shows only for a loaded section, and only while the shimmer setting is not
        // FALSE.
        findViewById(SHIMMERS[s]).setVisibility(none || Boolean.FALSE.equals(prefs.isShimmerEnabled()) ? View.GONE : View.VISIBLE);
        // A TaskRunner starts on every call, so one onResume starts three.
        new TaskRunner(this, 0).execute();
    }

    public void load(int section) {
        // Without a connection, only the section's bar is hidden and a toast is shown; nothing is
        // loaded.
        if (!NetworkUtils.isConnected(this)) {
            bars[section].setVisibility(View.GONE);
            Toasty.makeText(this, true, getString(R.string.err_internet_not_connected), Toast.LENGTH_SHORT);
            return;
        }
        // The result reaches HomeLoadCallback with the same section number.
        new LoadTaskRunner(this, new HomeLoadCallback(this, section), section).execute();
    }

    public void loadLiveTv() {
        load(0);
    }

    public void loadMovies() {
        load(1);
    }

    public void loadSeries() {
        load(2);
    }

    // Live TV must have been loaded; otherwise offers to load it and answers false.
    public boolean canOpenScreen() {
        // Only the live TV date decides this, whatever the other sections hold.
        if (!prefs.getDate(DATES[0]).isEmpty()) {
            return true;
        }
        // Confirming the prompt runs reload(0), which by default loads live TV.
        DialogHelper.showLoginPrompt(this, reload(0));
        return false;
    }

    public void logout() {
        new DispatchListener(this, 0).onLogoutClicked();
    }

    @Override
    public void onClick(View view) {
        int tile = 0;
        // Finds the clicked view's position in TILES. That position selects the branch below and
        // indexes SCREENS.
        while (TILES[tile] != view.getId()) {
            tile++;
        }
        // Logout needs confirmation in a dialog first.
        if (tile == 3) {
            DialogHelper.showLogoutDialog(this, this::logout);
        } else if (tile >= 12) {
            // For example, ll_movie_auto_renew sits at position 13, which gives section 1.
            int s = tile - 12;
            if (prefs.getDate(DATES[s]).isEmpty()) {
                load(s);
            } else {
                DialogHelper.showReloadDialog(this, DATES[s], reload(s));
            }
        } else if (tile >= 5 && tile <= 7 && prefs.getDate(DATES[tile - 5]).isEmpty()) {
            load(tile - 5);
        } else if ((tile == 8 || tile == 9 || tile == 11) && !canOpenScreen()) {
            return;
        } else {
            Intent intent = new Intent(this, SCREENS[tile]);
            // Every screen opened from a tile gets "pageType" set to "online".
            intent.putExtra("pageType", "online");
            startActivity(intent);
        }
    }
}
