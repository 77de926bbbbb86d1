/*
 * One UI home screen: every tile goes to MenuClickListener, and each section bar is stepped by a
 * ProgressRunnable on its own main-looper handler, with a separate counter per section. animate
 * resets the section's counter and posts the first step 10 ms later. The kind of that step depends
 * on the section and on whether the run comes from a renew request. The expiry notice is
 * ActivityRunnable kind 22.
 */
package lantevik.streambox.activity.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;

import app.callbacks.ActivityRunnable;
import app.listeners2.MenuClickListener;
import app.listeners2.ProgressRunnable;

import latvtuya.appcom.R;

/**
 * One UI home screen; its tiles go to MenuClickListener and its section bars run ProgressRunnable.
 */
public class OneUIActivity extends HomeActivity {

    public ProgressBar pbLive, pbMovie, pbSeries;
    public int progressLive = 0, progressMovie = 0, progressSeries = 0;
    public final Handler handlerLive = new Handler(Looper.getMainLooper());
    public final Handler handlerMovie = new Handler(Looper.getMainLooper());
    public final Handler handlerSeries = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These are the same ProgressBar objects as bars, under per-section names.
        pbLive = bars[0];
        pbMovie = bars[1];
        pbSeries = bars[2];
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_themes_one_ui;
    }

    @Override
    int insetsKind() {
        return 5;
    }

    @Override
    int[] tileKinds() {
        // All fifteen tiles get a kind, so HomeActivity's onClick is not used here.
        return new int[]{5, 9, 10, 11, 12, 13, 14, 0, 1, 2, 7, 8, 3, 4, 6};
    }

    @Override
    View.OnClickListener click(int kind) {
        return new MenuClickListener(this, kind);
    }

    @Override
    Runnable notice() {
        return new ActivityRunnable(this, 22);
    }

    /**
     * Replaces the base version, so the bar and the overlays are not hidden at this point. Any
     * section other than 0 or 1 takes the series branch.
     */
    @Override
    public void animate(int section, boolean renewed) {
        if (section == 0) {
            progressLive = 0;
            handlerLive.postDelayed(new ProgressRunnable(this, renewed ? 2 : 1), 10);
        } else if (section == 1) {
            progressMovie = 0;
            handlerMovie.postDelayed(new ProgressRunnable(this, renewed ? 3 : 0), 10);
        } else {
            progressSeries = 0;
            // For example, section 2 outside the renew path posts ProgressRunnable kind 5.
            handlerSeries.postDelayed(new ProgressRunnable(this, renewed ? 4 : 5), 10);
        }
    }

    public void loadData(Boolean empty, String key, Boolean first) {
        // This only passes its arguments to updateAutoRenewStatus.
        updateAutoRenewStatus(empty, key, first);
    }
}
