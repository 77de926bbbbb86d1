package app.callbacks;

import lantevik.streambox.activity.LiveTvActivity;

/**
 * Scrolls the live channel grid to a position once it has been laid out.
 */
public final class ScrollToPositionRunnable implements Runnable {

    public final LiveTvActivity activity;
    public final int position;

    public ScrollToPositionRunnable(LiveTvActivity activity, int position, int kind) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void run() {
        // The position is fixed at construction; a grid changed since then still scrolls to that
        // index.
        activity.recyclerView.scrollToPosition(position);
    }
}
