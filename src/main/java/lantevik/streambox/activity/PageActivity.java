package lantevik.streambox.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.nemosofts.utils.DeviceUtils;

import app.base.BaseActivity;
import app.helper.Checks;

import display.ActivityHelper;
import display.ActivityUtils;

import latvtuya.appcom.R;

import s0.x_2;

/**
 * Start of the app's plain screens: landscape, edge to edge with the screen's insets listener,
 * the theme background, and the back arrow (hidden on TV boxes) closing the screen.
 */
public abstract class PageActivity extends BaseActivity {

    abstract x_2 insets();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);
        ActivityHelper.setup(this);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.theme_bg), insets());
        ActivityUtils.setupWindow(this);
        ActivityUtils.setupSystemBars(this);
        findViewById(R.id.theme_bg).setBackgroundResource(Checks.getThemeBackground(this));
        View back = findViewById(R.id.iv_back_page);
        back.setOnClickListener(v -> finish());
        if (DeviceUtils.isTvBox(this)) {
            back.setVisibility(View.GONE);
        }
    }
}
