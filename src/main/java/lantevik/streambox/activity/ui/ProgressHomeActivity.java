package lantevik.streambox.activity.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.ProgressBar;

/**
 * A home screen whose section bars its theme's progress task steps, each bar on its own handler.
 */
public abstract class ProgressHomeActivity extends HomeActivity {

    public ProgressBar liveProgressBar, movieProgressBar, serialsProgressBar;
    /**
     * Current step of each section's bar. animate sets the section's value back to 0 before it
     * posts the section's task.
     */
    public int liveProgress = 0, movieProgress = 0, serialsProgress = 0;
    /**
     * One main-looper handler per section, so each bar's task is posted on its own handler and
     * runs on the main thread, where the bars may be touched.
     */
    public final Handler liveHandler = new Handler(Looper.getMainLooper());
    public final Handler movieHandler = new Handler(Looper.getMainLooper());
    public final Handler serialsHandler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // super.onCreate must run first: bars must hold the live, movie and series bars at 0, 1
        // and 2 once it returns.
        super.onCreate(savedInstanceState);
        liveProgressBar = bars[0];
        movieProgressBar = bars[1];
        serialsProgressBar = bars[2];
    }

    // The theme's task that steps a section's bar (renewed: the renew request path).
    abstract Runnable task(int section, boolean renewed);

    @Override
    public void animate(int section, boolean renewed) {
        // Section 0 is live and 1 is movies. Any other value goes to series. Each task starts 10
        // ms after the call.
        if (section == 0) {
            liveProgress = 0;
            liveHandler.postDelayed(task(section, renewed), 10);
        } else if (section == 1) {
            movieProgress = 0;
            movieHandler.postDelayed(task(section, renewed), 10);
        } else {
            serialsProgress = 0;
            serialsHandler.postDelayed(task(section, renewed), 10);
        }
    }
}
