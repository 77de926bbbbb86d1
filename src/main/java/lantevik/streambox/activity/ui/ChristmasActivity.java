/*
 * Christmas home screen: every tile gets a theme listener, and the first-start load is posted to
 * the main looper so that it runs only after onCreate has returned.
 */
package lantevik.streambox.activity.ui;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import app.listeners2.ChristmasClickListener;
import app.listeners2.ChristmasDelayedTask;

import latvtuya.appcom.R;

/**
 * Christmas home screen; its tiles go to ChristmasClickListener and the first load waits for the
 * screen to be up (ChristmasDelayedTask).
 */
public class ChristmasActivity extends HomeActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_themes_christmas;
    }

    @Override
    int insetsKind() {
        return 1;
    }

    @Override
    int[] tileKinds() {
        // All fifteen TILES entries get a kind here, so HomeActivity's own onClick is never the
        // listener on this screen.
        return new int[]{3, 9, 10, 11, 12, 13, 14, 0, 1, 2, 7, 8, 4, 5, 6};
    }

    @Override
    View.OnClickListener click(int kind) {
        return new ChristmasClickListener(this, kind);
    }

    @Override
    Runnable notice() {
        return new ChristmasDelayedTask(this, 1);
    }

    @Override
    void start() {
        new Handler(Looper.getMainLooper()).post(new ChristmasDelayedTask(this, 0));
    }

    public void onDelayedStart() {
        // Runs HomeActivity's first-start check: live TV is loaded only when no section has a
        // stored date.
        super.start();
    }

    public boolean hasData() {
        // This can also open the prompt to load live TV, which happens when live TV has no stored
        // date.
        return canOpenScreen();
    }

    public void loadLive() {
        load(0);
    }
}
