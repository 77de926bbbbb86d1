/*
 * Landscape home screen that pages between sections in a ViewPager backed by MainPagerAdapter,
 * with three menu buttons whose highlight is set by highlightTab. VibePageListener is registered
 * on the pager, and the initial highlight comes from INITIAL_TAB. The menu buttons get
 * VibeClickListener indices 0 to 2, and the profile and notification icons get 3 and 4. onResume
 * recreates the activity when the shared AppConfig.recreateNeeded flag is set, clearing the flag
 * first.
 */
package lantevik.streambox.activity.ui;

import android.content.pm.ActivityInfo;
import android.os.Bundle;

import androidx.nemosofts.material.IconView;
import androidx.nemosofts.utils.DeviceUtils;
import androidx.viewpager.widget.ViewPager;

import app.base.BaseActivity;

import app.utils.CryptoUtils;

import app.config.AppConfig;

import app.dialogs.DialogHelper;

import display.ActivityHelper;

import latvtuya.appcom.R;

import app.listeners2.BackPressCallback;
import app.callbacks.InsetsListener;
import app.listeners2.MainPagerAdapter;
import listeners.VibeClickListener;
import app.listeners2.VibePageListener;

import permissions.PermissionCallback;
import permissions.PermissionManager;

import display.ActivityUtils;

import app.helper.Checks;

import androidx.core.view.ViewCompat;

public class VibeUIActivity extends BaseActivity {

    public IconView btnMovies, btnLive, btnSeries;
    public ViewPager pager;

    public static final int INITIAL_TAB = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);
        ActivityHelper.enableEdgeToEdge(this);

        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.theme_bg), new InsetsListener(10));

        ActivityUtils.setupWindow(this);
        ActivityUtils.setupSystemBars(this);

        findViewById(R.id.theme_bg).setBackgroundResource(Checks.getThemeBackground(this));

        CryptoUtils.setWifiStatus(findViewById(R.id.iv_wifi), this);

        btnMovies = findViewById(R.id.btn_menu_movies);
        btnLive = findViewById(R.id.btn_menu_live);
        btnSeries = findViewById(R.id.btn_menu_series);
        pager = findViewById(R.id.container);
        // Keeps up to four pages on each side of the current one alive, so switching sections does
        // not rebuild their fragments.
        pager.setOffscreenPageLimit(4);

        MainPagerAdapter mainPagerAdapter = new MainPagerAdapter(getSupportFragmentManager());
        pager.setAdapter(mainPagerAdapter);

        pager.addOnPageChangeListener(new VibePageListener(this));
        // Paints the movies button as active before any page change is reported, matching the
        // pager's starting page 0.
        highlightTab(INITIAL_TAB);

        btnMovies.setOnClickListener(new VibeClickListener(this, 0));
        btnSeries.setOnClickListener(new VibeClickListener(this, 1));
        btnLive.setOnClickListener(new VibeClickListener(this, 2));

        findViewById(R.id.iv_profile).setOnClickListener(new VibeClickListener(this, 3));
        findViewById(R.id.iv_notifications).setOnClickListener(new VibeClickListener(this, 4));

        PermissionManager.getInstance().requestPermission(false, new PermissionCallback());

        // The same BackPressCallback class as the other home screen uses, but given 1 instead of
        // 0.
        BackPressCallback backCallback = new BackPressCallback(this, 1);
        getOnBackPressedDispatcher().addCallback(this, backCallback);

        DialogHelper.setup(this);

        // On TV boxes the movies button takes the initial focus, so D-pad navigation starts on the
        // menu.
        if (DeviceUtils.isTvBox(this)){
            findViewById(R.id.btn_menu_movies).requestFocus();
        }
    }

    @Override
    public int getLayoutId() {
        return (R.layout.activity_themes_vibe_ui);
    }

    /**
     * Every button is reset to the plain background first, so at most one stays active. Positions
     * 0, 1 and 2 map to movies, series and live; any other position leaves none highlighted.
     */
    public void highlightTab(int position) {
        btnMovies.setBackgroundResource(R.drawable.focused_menu);
        btnLive.setBackgroundResource(R.drawable.focused_menu);
        btnSeries.setBackgroundResource(R.drawable.focused_menu);
        switch (position) {
            case 0 -> {
                btnMovies.setBackgroundResource(R.drawable.focused_menu_active);
            }
            case 1 -> {
                btnSeries.setBackgroundResource(R.drawable.focused_menu_active);
            }
            case 2 -> {
                btnLive.setBackgroundResource(R.drawable.focused_menu_active);
            }
        }
    }

    @Override
    public void onResume() {

        // The flag is set back to false before recreate(), so the recreated activity's own
        // onResume does not loop.
        if(Boolean.TRUE.equals(AppConfig.recreateNeeded)) {
            AppConfig.recreateNeeded = false;
            recreate();
        }

        super.onResume();
    }

}
