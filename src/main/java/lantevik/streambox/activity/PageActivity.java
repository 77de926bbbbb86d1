package lantevik.streambox.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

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
 * the theme background, and the back arrow (hidden on TV boxes) closing the screen; the home key
 * opens the home screen.
 */
public abstract class PageActivity extends BaseActivity {

    /**
     * Each screen gives the insets listener that is applied to theme_bg.
     */
    abstract x_2 insets();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Requested before super.onCreate, like the other landscape screens.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);
        // Every view lookup below follows super.onCreate, so each subclass layout must hold
        // theme_bg and iv_back_page.
        ActivityHelper.setup(this);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.theme_bg), insets());
        ActivityUtils.setupWindow(this);
        ActivityUtils.setupSystemBars(this);
        findViewById(R.id.theme_bg).setBackgroundResource(Checks.getThemeBackground(this));
        View back = findViewById(R.id.iv_back_page);
        // Subclasses may replace this listener after calling super.
        back.setOnClickListener(v -> finish());
        if (DeviceUtils.isTvBox(this)) {
            back.setVisibility(View.GONE);
        }
    }

    // The list, or in its place the empty row (in fl_empty) when there is nothing to show.
    public void showEmpty(View list, boolean empty) {
        FrameLayout box = findViewById(R.id.fl_empty);
        list.setVisibility(empty ? View.GONE : View.VISIBLE);
        box.setVisibility(empty ? View.VISIBLE : View.GONE);
        // Emptied each time, so repeated calls never stack more than one empty row.
        box.removeAllViews();
        if (empty) box.addView(LayoutInflater.from(this).inflate(R.layout.row_empty, box, false));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The home key is consumed here; every other key keeps its default handling.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_HOME) {
            Checks.handleHomeKey(this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
