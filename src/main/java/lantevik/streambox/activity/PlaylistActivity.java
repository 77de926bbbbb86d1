/*
 * Landscape home screen that shows a network-type icon, today's date, the signed-in user name and
 * seven menu entries, wired to PlaylistMenuClickListener with indices 0 to 6. Shimmer placeholders
 * over the live and movie entries stay visible until the stored loading state is exactly false.
 * Back, whether it arrives through the dispatcher callback or through onKeyDown, opens the exit
 * dialog instead of closing the screen. onResume checks two flags in AppConfig: refreshRequired
 * re-checks the shimmers, and recreateRequired rebuilds the activity. Each flag is reset before
 * acting, so each request is handled once.
 */
package lantevik.streambox.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.core.view.ViewCompat;
import androidx.nemosofts.material.ShimmerEffects;
import androidx.nemosofts.utils.DeviceUtils;
import androidx.nemosofts.utils.NetworkUtils;

import app.callbacks.ActivityRunnable;
import app.callbacks.InsetsListener;
import app.callbacks.PlaylistMenuClickListener;

import display.ActivityHelper;

import display.ActivityUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import permissions.PermissionCallback;
import permissions.PermissionManager;

import latvtuya.appcom.R;

import app.prefs.PreferenceStore;

import app.helper.Checks;

import app.base.BaseActivity;

import app.config.AppConfig;

import app.dialogs.DialogHelper;

import app.utils.CryptoUtils;

public class PlaylistActivity extends BaseActivity {

    public static final int NO_FLAG = 0;

    public PreferenceStore userSession;
    public ShimmerEffects liveShimmer;
    public ShimmerEffects movieShimmer;

    public void updateShimmerVisibility() {
        // Only an explicit Boolean.FALSE hides the shimmers; null, as when no state is stored,
        // counts as still loading.
        if (!Boolean.FALSE.equals(userSession.getLoadingState())) {
            liveShimmer.setVisibility(View.VISIBLE);
            movieShimmer.setVisibility(View.VISIBLE);
            return;
        }
        liveShimmer.setVisibility(View.GONE);
        movieShimmer.setVisibility(View.GONE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_themes_one_ui_playlist;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);

        ActivityHelper.applyTheme(this);

        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.theme_bg), new InsetsListener(2));

        ActivityUtils.setupWindow(this);
        ActivityUtils.setupSystemBars(this);

        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                DialogHelper.showExitDialog(PlaylistActivity.this);
            }
        };
        getOnBackPressedDispatcher().addCallback(this, callback);

        findViewById(R.id.theme_bg).setBackgroundResource(Checks.getThemeBackground(this));

        // Mode 2 is the same one ProfileActivity uses, so both screens read the same session data.
        userSession = new PreferenceStore(this, 2);

        ImageView ivWifi = findViewById(R.id.iv_wifi);
        // The off icon is set first, and any transport check below that succeeds replaces it.
        if (!NetworkUtils.isConnected(this)) {
            ivWifi.setImageResource(R.drawable.ic_wifi_off);
        }
        if (NetworkUtils.isConnectedMobile(this)) {
            ivWifi.setImageResource(R.drawable.selector_none); // connected to mobile
        } else if (NetworkUtils.isConnectedWifi(this)) {
            ivWifi.setImageResource(R.drawable.ic_wifi);
        } else if (NetworkUtils.isConnectedEthernet(this)) {
            ivWifi.setImageResource(R.drawable.ic_ethernet);
        }

        TextView ivAppDate = findViewById(R.id.iv_app_date);
        try {
            Date date = Calendar.getInstance().getTime();
            // Uses the default locale, so day and month abbreviations follow the device language;
            // the pattern is weekday, day of month, short month, four-digit year.
            SimpleDateFormat df = new SimpleDateFormat("EEE, d MMM yyyy");
            ivAppDate.setText(df.format(date));
        } catch (Exception e) {
            CryptoUtils.setDefaultEnabledCipherSuites();
        }

        TextView tvUserName = findViewById(R.id.tv_user_name);
        try {
            // The label string and the stored user name are joined with a single space.
            String username = getString(R.string.user_list_user_name) +" "+ userSession.getUserName();
            tvUserName.setText(username);
        } catch (Exception e) {
            CryptoUtils.setDefaultEnabledCipherSuites();
        }

        findViewById(R.id.iv_notifications).setOnClickListener(new PlaylistMenuClickListener(this, 0));
        findViewById(R.id.iv_file_download).setOnClickListener(new PlaylistMenuClickListener(this, 1));
        findViewById(R.id.iv_profile_re).setOnClickListener(new PlaylistMenuClickListener(this, 2));
        findViewById(R.id.iv_settings).setOnClickListener(new PlaylistMenuClickListener(this, 3));
        findViewById(R.id.select_multiple_screen).setOnClickListener(new PlaylistMenuClickListener(this, 4));
        findViewById(R.id.select_live).setOnClickListener(new PlaylistMenuClickListener(this, 5));
        findViewById(R.id.select_movie).setOnClickListener(new PlaylistMenuClickListener(this, 6));

        // On TV boxes the live entry gets initial focus so D-pad navigation has a starting point.
        if (DeviceUtils.isTvBox(this)){
            findViewById(R.id.select_live).requestFocus();
        }

        liveShimmer = findViewById(R.id.shimmer_view_live);
        movieShimmer = findViewById(R.id.shimmer_view_movie);
        updateShimmerVisibility();

        if (!DeviceUtils.isTvBox(this)){
            if (AppConfig.featureA || AppConfig.featureB || AppConfig.featureC || AppConfig.featureD || AppConfig.featureE) {
                getApplicationContext();
            }
            if (Boolean.TRUE.equals(AppConfig.optionFlag)) {
                getApplicationContext();
            }
        }
        // Asks for permissions through PermissionManager on each creation of this screen.
        PermissionManager.getInstance().requestPermission(false, new PermissionCallback());

        // ActivityRunnable with index 6 runs on the main thread 600 ms after onCreate.
        new Handler(Looper.getMainLooper()).postDelayed(new ActivityRunnable(this, 6), 600);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the Back key-down and shows the same exit dialog as the dispatcher callback.
        if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_BACK)) {
            DialogHelper.showExitDialog(this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        if (Boolean.TRUE.equals(AppConfig.refreshRequired)) {
            // Reset before acting so the same request is not handled again on the next resume.
            AppConfig.refreshRequired = Boolean.FALSE;
            updateShimmerVisibility();
        }
        if (Boolean.TRUE.equals(AppConfig.recreateRequired)) {
            // Clearing the flag before recreate() matters: the recreated instance runs onResume
            // again and would otherwise recreate itself in a loop.
            AppConfig.recreateRequired = Boolean.FALSE;
            recreate();
        }
        super.onResume();
    }
}
