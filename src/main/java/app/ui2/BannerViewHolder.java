/*
 * Row holder that shows two horizontal banner lists and scrolls them automatically on the main
 * thread. The constructor finds both lists and gives each a horizontal, non-reversed
 * LinearLayoutManager and a DefaultItemAnimator. startAutoScroll builds one ScrollRunnable per
 * banner and keeps both in the task fields so the next call can cancel them. It then posts both
 * tasks on the shared main-looper handler after 16 ms.
 */
package app.ui2;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import latvtuya.appcom.R;

public final class BannerViewHolder extends RecyclerView.ViewHolder {

    /**
     * Bound to the main looper, so posted scroll tasks run on the UI thread that owns the views.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final RecyclerView topBanner;
    public final RecyclerView bottomBanner;
    public tasks.ScrollRunnable topScrollTask;
    public tasks.ScrollRunnable bottomScrollTask;

    public BannerViewHolder(HomeAdapter adapter, View itemView) {
        super(itemView);
        topBanner = itemView.findViewById(R.id.rv_banner);
        bottomBanner = itemView.findViewById(R.id.rv_banner2);

        topBanner.setLayoutManager(new LinearLayoutManager(itemView.getContext(), RecyclerView.HORIZONTAL, false));
        bottomBanner.setLayoutManager(new LinearLayoutManager(itemView.getContext(), RecyclerView.HORIZONTAL, false));

        topBanner.setItemAnimator(new androidx.recyclerview.widget.DefaultItemAnimator());
        bottomBanner.setItemAnimator(new androidx.recyclerview.widget.DefaultItemAnimator());
    }

    public void startAutoScroll() {
        // Cancelling earlier tasks first stops repeated calls from leaving old tasks queued beside
        // the new ones.
        if (topScrollTask != null) {
            handler.removeCallbacks(topScrollTask);
        }
        if (bottomScrollTask != null) {
            handler.removeCallbacks(bottomScrollTask);
        }
        final int[] topLastScrollPosition = {1};
        // One-element arrays serve as mutable cells for each task: a position seed (1 for the top,
        // -1 for the bottom) and a slot holding the task itself, filled just after the task is
        // created.
        final Runnable[] topRunnables = new Runnable[1];
        tasks.ScrollRunnable topTask = new tasks.ScrollRunnable(this, topBanner, topLastScrollPosition, 4, topRunnables);
        topRunnables[0] = topTask;
        topScrollTask = topTask;
        final int[] bottomLastScrollPosition = {-1};
        final Runnable[] bottomRunnables = new Runnable[1];
        tasks.ScrollRunnable bottomTask = new tasks.ScrollRunnable(this, bottomBanner, bottomLastScrollPosition, 3, bottomRunnables);
        bottomRunnables[0] = bottomTask;
        bottomScrollTask = bottomTask;

        handler.postDelayed(topTask, 16);
        handler.postDelayed(bottomScrollTask, 16);
    }
}
