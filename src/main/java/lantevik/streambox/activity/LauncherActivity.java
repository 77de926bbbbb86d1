/*
 * Runs the launch screen: it holds the splash for up to a second, sets a background, then either
 * moves on at once (when the "is_about" flag is already set) or starts a ChannelSearchTask and
 * waits for the LauncherListener callbacks. onStartPairing shows the progress bar, onError shows a
 * message or a retry dialog, and onConnected either moves on or first builds and starts a short
 * audio clip from an app resource. proceedToNextScreen writes first-run defaults, then checks the
 * upgrade, maintenance, developer-option and VPN gates in that order, and last picks a destination
 * activity from the selected page and finishes this one.
 */
package lantevik.streambox.activity;

import a2.HttpSourceOptions;

import dispatch.DispatchTask;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.nemosofts.LauncherListener;
import androidx.nemosofts.theme.ThemeEngine;
import androidx.nemosofts.utils.DeviceUtils;
import androidx.nemosofts.utils.NetworkUtils;

import app.utils.CryptoUtils;

import c3.ExtractorFactory;

import display.ActivityHelper;

import player.PlaybackPlayer;
import e2.PlayerBuilder;

import h9.DrmFactory;

import display.ActivityUtils;

import app.base.BaseActivity;

import j2.DrmManager;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Random;

import app.listeners.ActionCallback;

import latvtuya.appcom.R;

import app.prefs.PreferenceStore;

import n2.SplashScreenCompat;

import n4.DataSourceProvider;

import lantevik.streambox.utils.helper.LocalDataHelper;

import app.data.PreferenceReader;

import p0.SplashScreenApi31;

import ri.LoadErrorPolicy;
import ri.RetryCallback;

import app.callbacks.LauncherCallback;
import app.callbacks.PlayerEventListener;

import app.helper.Checks;

import app.listeners2.DispatchListener;

import u2.DownloadMediaSource;

import v1.DrmConfig;
import v1.MediaItem;

import app.config.AppConfig;

import app.dialogs.DialogHelper;

import app.account.ChannelSearchTask;

import util.MediaUtils;

public class LauncherActivity extends BaseActivity implements LauncherListener {

    /**
     * Local store that holds the "update_date" stamp, which proceedToNextScreen reads to decide
     * whether a data sync is due.
     */
    public LocalDataHelper dataHelper;
    /**
     * Source of every flag this screen reads ("is_about", "splash_audio", "is_theme",
     * "orientation" and others). It is assigned in onCreate, and startActivityClearTask still
     * checks it for null before use.
     */
    public PreferenceStore preferences;
    public ProgressBar splashProgress;
    public static final int REQUEST_NONE = 0;

    /**
     * Stays null until onConnected builds it for splash audio. onDestroy releases it and sets it
     * back to null, so a second onConnected call does not build a second player.
     */
    public PlaybackPlayer player = null;

    @Override
    public final void onCreate(Bundle bundle) {

        // Handle the splash screen transition.
        SplashScreenCompat splashScreen;
        // Picks the splash implementation by API level, using the API 31 variant from Android 12
        // (S) on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            splashScreen = new SplashScreenApi31(this);
        } else {
            splashScreen = new SplashScreenCompat(this);
        }
        splashScreen.install();

        // Keep the splash screen on-screen while the flag is set.
        final boolean[] isReady = {true};
        // A one-element array lets both this lambda and the delayed runnable below share one
        // mutable flag, because a lambda can only capture an effectively final local.
        splashScreen.setKeepOnScreenCondition(() -> isReady[0]);

        // Keeps the splash screen on for (at most) 1 second.
        Handler splashHandler = new Handler(Looper.getMainLooper());
        splashHandler.postDelayed(() -> isReady[0] = false, 1000);

        // Landscape is forced before the layout is built. startActivityClearTask may change the
        // orientation later from the "orientation" preference.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(bundle);

        ActivityHelper.enableEdgeToEdge(this);

        setContentView(R.layout.activity_launcher);
        ActivityUtils.applyWindowSettings(this);
        ActivityUtils.applySystemBars(this);
        ActivityUtils.applyScreenSettings(this);
        ActivityUtils.applyDisplaySettings(this);

        preferences = new PreferenceStore(this, 2);
        dataHelper = new LocalDataHelper(this, 0);

        // Picks a theme background for theme_bg from the stored theme. The next line then sets the
        // launcher gradient on the same view, replacing it.
        applyTheme(preferences,findViewById(R.id.theme_bg));

        findViewById(R.id.theme_bg).setBackgroundResource(R.drawable.bg_launcher_gradient);

        TextView tvVersion = findViewById(R.id.tv_version);
        tvVersion.setTextColor(getColor(R.color.white));
        // The shown version is a fixed literal appended to the localized label.
        tvVersion.setText(getString(R.string.version) + " 10.2.7");

        splashProgress = findViewById(R.id.pb_splash);

        // On a repeat launch ("is_about" already true) navigation does not wait for the network.
        // On a first launch it depends on the search result or on the retry dialog.
        if (is_about()) {
            if (NetworkUtils.isConnected(LauncherActivity.this)) {
                // The search still runs in the background when online, with a RetryCallback, but
                // its outcome does not hold up the proceedToNextScreen call just below.
                new ChannelSearchTask(LauncherActivity.this, new RetryCallback(2)).execute();
            }
            proceedToNextScreen();
        } else {
            if (NetworkUtils.isConnected(LauncherActivity.this)) {
                // On a first launch with a network, nothing is done here after the search starts.
                // What happens next is left to the task and its LauncherCallback.
                new ChannelSearchTask(LauncherActivity.this, new LauncherCallback(this, 3)).execute();
            } else {
                if (is_about()) {
                    proceedToNextScreen();
                } else {
                    // On a first launch with no network there is nothing to show, so a retry
                    // dialog is offered through ActionCallback.
                    DialogHelper.showRetryDialog(LauncherActivity.this, new ActionCallback(this, 19));
                }
            }
        }

    }

    /**
     * Chooses a background in two steps. "is_theme" 2 gives glossy and 3 gives dark panther. Any
     * other value, including the default 0, defers to ThemeEngine's page, where 1 is classic, 2
     * grey, 3 blue and anything else dark.
     */
    private void applyTheme(PreferenceStore sharedPref, View rootView) {
        int theme = ((SharedPreferences) sharedPref.sharedPreferences).getInt("is_theme", 0);
        if (theme == 2) {
            rootView.setBackgroundResource(R.drawable.bg_ui_glossy);
        } else if (theme == 3) {
            rootView.setBackgroundResource(R.drawable.bg_dark_panther);
        } else {
            ThemeEngine itemTheme = new ThemeEngine(LauncherActivity.this);
            switch (itemTheme.getThemePage()) {
                case 1:
                    rootView.setBackgroundResource(R.drawable.bg_classic);
                    break;
                case 2:
                    rootView.setBackgroundResource(R.drawable.bg_grey);
                    break;
                case 3:
                    rootView.setBackgroundResource(R.drawable.bg_blue);
                    break;
                default:
                    rootView.setBackgroundResource(R.drawable.bg_dark);
                    break;
            }
        }
    }

    /**
     * Reads "is_about" with a default of false and checks it against TRUE, so it is false until
     * proceedToNextScreen has stored the flag once.
     */
    private boolean is_about() {
        return PreferenceReader.matchesBoolean((SharedPreferences) preferences.sharedPreferences, "is_about", false, Boolean.TRUE);
    }

    /**
     * Only shows the spinner. onConnected and onError are the calls that hide it again.
     */
    @Override
    public final void onStartPairing() {
        splashProgress.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onConnected() {
        splashProgress.setVisibility(View.GONE);
        // If "splash_audio" (default true) is checked against FALSE and matches, the screen moves
        // on with no sound. The next branch builds a player only when none exists yet.
        if (PreferenceReader.matchesBoolean((SharedPreferences) preferences.sharedPreferences, "splash_audio", true, Boolean.FALSE)) {
            proceedToNextScreen();
            return;
        } else if (player == null && PreferenceReader.matchesBoolean((SharedPreferences) preferences.sharedPreferences, "splash_audio", true, Boolean.TRUE)) {
            // Initialize the player
            player = new PlayerBuilder(LauncherActivity.this).build();
            // Create a MediaSource
            HttpSourceOptions httpContentSource = new HttpSourceOptions();
            // The HTTP data source takes its user agent from MediaUtils under the "player_rc" key.
            httpContentSource.userAgent = MediaUtils.getUserAgent(LauncherActivity.this, "player_rc");
            DataSourceProvider dataSourceFactory = new DataSourceProvider(LauncherActivity.this, httpContentSource);

            // The clip is addressed as an android.resource URI inside this package, by numeric
            // resource id.
            Uri audioUri = Uri.parse("android.resource://" + getPackageName() + "/2131820547");
            ExtractorFactory extractorsFactory = new ExtractorFactory();
            DispatchListener mediaSourceFactory = new DispatchListener(extractorsFactory,6);
            Object drmLock = new Object();
            LoadErrorPolicy loadErrorHandlingPolicy = new LoadErrorPolicy(10);
            MediaItem mediaItem = MediaItem.fromUri(audioUri);
            DrmConfig drmConfig = mediaItem.localConfiguration.drmConfiguration;
            DrmManager drmSessionManager;
            // A media item with no DRM configuration gets the DISABLED session manager, so
            // DrmFactory is consulted only when a configuration exists.
            if (drmConfig == null) {
                drmSessionManager = DrmManager.DISABLED;
            } else {
                synchronized (drmLock) {
                    drmSessionManager = !drmConfig.equals(null) ? DrmFactory.create(drmConfig) : null;
                }
            }
            // The media source is built from the item, the HTTP-backed data source, the
            // extractor-based factory, the DRM manager and the load error policy.
            DownloadMediaSource mediaSource = new DownloadMediaSource(
                    mediaItem, dataSourceFactory, mediaSourceFactory,
                    drmSessionManager, loadErrorHandlingPolicy,
                    1048576, null);
            // Prepare the player with the source
            player.setMediaSource(mediaSource);
            // The player is prepared with playback held off. The listener is attached next, and
            // playback starts in the check below.
            player.prepare();

            // Keep playback paused for now
            player.setPlayWhenReady(false);

            // Registers a PlayerEventListener on the player's listener list. Once a player exists,
            // this method starts playback and leaves navigation to code outside this method.
            player.listeners.add(new PlayerEventListener(this,2));
        }
        // Either a player exists and starts playing, or none was built (splash_audio matched
        // neither branch), and the screen moves on directly.
        if (player != null) {
            player.setPlayWhenReady(true);
        } else {
            proceedToNextScreen();
        }
    }

    @Override
    public final void onError(String error) {
        splashProgress.setVisibility(View.GONE);
        // A non-empty error text is shown together with the unauthorized-access string. A null or
        // empty error falls back to the same retry dialog used offline.
        if (error != null && !error.isEmpty()) {
            String msg = getString(R.string.err_unauthorized_access);
            // Returns before posting UI work if the activity is already closing, so no message is
            // posted to a finishing screen.
            if (isFinishing()) return;
            runOnUiThread(new DispatchTask(this, msg, error, 17));
        } else {
            DialogHelper.showRetryDialog(LauncherActivity.this, new ActionCallback(this, 19));
        }
    }

    /**
     * Ends in exactly one of these: a gate dialog, a data sync screen, a sign-in or player-select
     * screen, a destination chosen by the selected page, or Checks.checkAndProceed.
     */
    public final void proceedToNextScreen() {
        // First run only: sets a dark theme on page 3 with theme mode on, stores "auto_start" as
        // whether the device is a TV box, and then sets "is_about" so this block and the
        // first-launch path in onCreate are skipped from then on.
        if (PreferenceReader.matchesBoolean((SharedPreferences) preferences.sharedPreferences, "is_about", false, Boolean.FALSE)) {
            ThemeEngine themeEngine = new ThemeEngine(LauncherActivity.this);
            themeEngine.setDark(true);
            themeEngine.setThemePage(3);
            themeEngine.setThemeMode(true);

            SharedPreferences.Editor editor = (SharedPreferences.Editor) preferences.editor;
            editor.putBoolean("auto_start", DeviceUtils.isTvBox(LauncherActivity.this));
            editor.apply();
            editor = (SharedPreferences.Editor) preferences.editor;
            editor.putBoolean("is_about", true);
            editor.apply();
        }

        // Gates are checked in priority order, and each opens DialogActivity with its own "from"
        // tag and returns. The upgrade gate applies when upgradeRequired is TRUE and
        // latestVersionCode is not 22.
        if (Boolean.TRUE.equals(AppConfig.upgradeRequired) && AppConfig.latestVersionCode != 22) {
            openDialogActivity("upgrade");
            return;
        }
        if (PreferenceReader.matchesBoolean((SharedPreferences) preferences.sharedPreferences, "is_maintenance", false, Boolean.TRUE)) {
            openDialogActivity("maintenance");
            return;
        }
        // The developer-options gate runs only when "is_apk" is set and the device is on API 31 or
        // later. If reading the global setting throws SecurityException, this gate is skipped and
        // the checks continue.
        if (PreferenceReader.matchesBoolean((SharedPreferences) preferences.sharedPreferences, "is_apk", false, Boolean.TRUE)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                try {
                    if (android.provider.Settings.Global.getInt(
                            getContentResolver(), Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 0) == 1) {
                        openDialogActivity("developer");
                        return;
                    }
                } catch (SecurityException ignored) {
                    Random random = CryptoUtils.random;
                }
            } else {
                Random random = CryptoUtils.random;
            }
        }
        // The VPN gate looks only at the active network's transports. A missing service, network
        // or capabilities object lets startup continue.
        if (PreferenceReader.matchesBoolean((SharedPreferences) preferences.sharedPreferences, "is_vpn", false, Boolean.TRUE)) {
            ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm != null) {
                Network network = cm.getActiveNetwork();
                if (network != null) {
                    NetworkCapabilities capabilities = cm.getNetworkCapabilities(network);
                    if (capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
                        openDialogActivity("vpn");
                        return;
                    }
                }
            }
        }

        // Routes on the stored page: single_stream, videos and playlist go straight to their
        // activities. one_ui and stream need sign-in or a sync check, and any other value goes to
        // sign-in or player select.
        String pendingView = preferences.getSelectedPage();
        if ("single_stream".equals(pendingView)) {
            startActivityClearTask(null, SingleStreamActivity.class);
        } else if ("videos".equals(pendingView)) {
            startActivityClearTask(null, LocalStorageActivity.class);
        } else if ("playlist".equals(pendingView)) {
            startActivityClearTask(null, PlaylistActivity.class);
        } else if ("one_ui".equals(pendingView) || "stream".equals(pendingView)) {
            // A first open ("first_open", default true) or autologin turned off ("autologin"
            // checked against FALSE) sends the user to sign in instead of loading data.
            if (PreferenceReader.matchesBoolean((SharedPreferences) preferences.sharedPreferences, "first_open", true, Boolean.TRUE)
                    || PreferenceReader.matchesBoolean((SharedPreferences) preferences.sharedPreferences, "autologin", false, Boolean.FALSE)) {
                openSignInOrPlayerSelect();
                return;
            }

            // Stops if the activity is already closing, so it does not start a second screen.
            if(isFinishing()) return;
            if (NetworkUtils.isConnected(LauncherActivity.this)) {
                boolean requiresDataSync;

                // With a stored stamp, a sync is due only when more whole hours than "add_data"
                // (default 5) have passed since that stamp.
                if (!dataHelper.getString("update_date", "").isEmpty()) {
                    String lastUpdate = dataHelper.getString("update_date", "");
                    int intervalHours = ((SharedPreferences) preferences.sharedPreferences).getInt("add_data", 5);
                    Random random = CryptoUtils.random;
                    Boolean isExpired;
                    try {
                        boolean expired = false;
                        if (!lastUpdate.isEmpty()) {
                            Date date = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss").parse(lastUpdate);
                            // Elapsed hours since the last update
                            if ((int) ((new Date().getTime() - date.getTime()) / 1000L / 3600L) > intervalHours) {
                                expired = true;
                            }
                        }
                        isExpired = expired;
                    } catch (Exception e) {
                        isExpired = Boolean.FALSE;
                    }
                    requiresDataSync = Boolean.TRUE.equals(isExpired);
                } else {
                    // With no stamp yet, the current time is saved in the same "dd-MM-yyyy
                    // HH:mm:ss" format and a sync is forced.
                    Calendar calendar = Calendar.getInstance();
                    dataHelper.putString("update_date", new SimpleDateFormat("dd-MM-yyyy HH:mm:ss").format(calendar.getTime()));
                    requiresDataSync = true;
                }

                // A due sync opens DataSyncActivity and finishes this screen, so checkAndProceed
                // is skipped. Offline, the sync check is skipped entirely.
                if (requiresDataSync) {
                    Intent intent = new Intent(LauncherActivity.this, DataSyncActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                    return;
                }
            }

            Checks.checkAndProceed(this);
        } else {
            openSignInOrPlayerSelect();
        }
    }

    @Override
    public final void onDestroy() {
        // Releases the splash audio player, if one was built, before the base teardown.
        if (player != null) {
            player.release();
            player = null;
        }
        super.onDestroy();
    }

    /**
     * Opens DialogActivity with a "from" extra naming the gate that fired ("upgrade",
     * "maintenance", "developer" or "vpn").
     */
    public final void openDialogActivity(String from) {
        Bundle bundle = new Bundle();
        bundle.putString("from", from);
        startActivityClearTask(bundle, DialogActivity.class);
    }

    public final void openSignInOrPlayerSelect() {
        // "select_page_ui" 2 opens SignInActivity with "from" set to "xtream". Any other value,
        // including the default 1, opens SelectPlayerActivity with an empty "from".
        if (((SharedPreferences) preferences.sharedPreferences).getInt("select_page_ui", 1) == 2) {
            Intent intent = new Intent(LauncherActivity.this, SignInActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("from", "xtream");
            startActivity(intent);
            finish();
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("from", "");
            startActivityClearTask(bundle, SelectPlayerActivity.class);
        }
    }

    public final void startActivityClearTask(Bundle bundle, Class<?> cls) {
        if(preferences != null) {
            // Applies the stored orientation before leaving. 1 keeps landscape, 2 releases it to
            // unspecified, and any other value (default 0) leaves the landscape set in onCreate.
            switch (((SharedPreferences) preferences.sharedPreferences).getInt("orientation", 0)) {
                case 1:
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    break;
                case 2:
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                    break;
            }
        }

        Intent intent = new Intent(LauncherActivity.this, cls);
        // Each destination is started with CLEAR_TOP, and this screen finishes so it is not left
        // on the back stack.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if(bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
        finish();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back closes the launcher at once, even while the splash or the search is still pending.
        if ((event.getAction() == KeyEvent.ACTION_DOWN)) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                finish();
                return true;
            }
        }

        return super.onKeyDown(keyCode, event);
    }
}
