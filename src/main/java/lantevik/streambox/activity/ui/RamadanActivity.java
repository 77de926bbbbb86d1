package lantevik.streambox.activity.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.ProgressBar;

import app.callbacks.ActivityRunnable;
import app.listeners2.RamadanProgressTask;

import latvtuya.appcom.R;

/**
 * Ramadan home screen; its section bars run RamadanProgressTask.
 */
public class RamadanActivity extends HomeActivity {

    public ProgressBar liveProgressBar, movieProgressBar, serialsProgressBar;
    public int liveProgress = 0, movieProgress = 0, serialsProgress = 0;
    public final Handler liveHandler = new Handler(Looper.getMainLooper());
    public final Handler movieHandler = new Handler(Looper.getMainLooper());
    public final Handler serialsHandler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        liveProgressBar = bars[0];
        movieProgressBar = bars[1];
        serialsProgressBar = bars[2];
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_themes_ramadan;
    }

    @Override
    int insetsKind() {
        return 7;
    }

    @Override
    Runnable notice() {
        return new ActivityRunnable(this, 24);
    }

    @Override
    public void animate(int section, boolean renewed) {
        if (section == 0) {
            liveProgress = 0;
            liveHandler.postDelayed(new RamadanProgressTask(this, renewed ? 2 : 1), 10);
        } else if (section == 1) {
            movieProgress = 0;
            movieHandler.postDelayed(new RamadanProgressTask(this, renewed ? 3 : 0), 10);
        } else {
            serialsProgress = 0;
            serialsHandler.postDelayed(new RamadanProgressTask(this, renewed ? 4 : 5), 10);
        }
    }
}
