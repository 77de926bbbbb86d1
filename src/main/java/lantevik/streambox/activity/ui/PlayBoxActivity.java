package lantevik.streambox.activity.ui;

import app.callbacks.ActivityRunnable;

import latvtuya.appcom.R;

/**
 * PlayBox home screen: the common home with its own look.
 */
public class PlayBoxActivity extends HomeActivity {

    /**
     * The layout gives the PlayBox look; all home screen behaviour comes from HomeActivity.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_themes_play_box;
    }

    @Override
    int insetsKind() {
        return 6;
    }

    @Override
    Runnable notice() {
        return new ActivityRunnable(this, 23);
    }
}
