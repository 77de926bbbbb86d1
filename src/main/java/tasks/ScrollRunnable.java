package tasks;

import androidx.recyclerview.widget.RecyclerView;

import app.ui2.BannerViewHolder;

// Auto-scroll of a banner list of two or more items: every `seconds` seconds it moves to the next
// item, forward when the position starts positive and backward from the end when it starts
// negative, wrapping around.
public final class ScrollRunnable implements Runnable {

    public final BannerViewHolder holder;
    public final RecyclerView list;
    public final int[] position;
    public final int seconds, step;
    public final Runnable[] self;

    public ScrollRunnable(BannerViewHolder holder, RecyclerView list, int[] position, int seconds, Runnable[] self) {
        this.holder = holder;
        this.list = list;
        this.position = position;
        this.seconds = seconds;
        this.self = self;
        // The direction is fixed at construction from the sign of the starting position.
        step = position[0] < 0 ? -1 : 1;
    }

    @Override
    public void run() {
        int count = list.getChildCount();
        if (count > 1) {
            // floorMod keeps negatives in range: -1 with 5 children gives 4.
            int next = Math.floorMod(position[0], count);
            list.smoothScrollToPosition(next);
            position[0] = next + step;
            // Reposts through self[0], so whatever runnable is stored there runs next; one child
            // or none stops the loop.
            holder.handler.postDelayed(self[0], seconds * 1000L);
        }
    }
}
