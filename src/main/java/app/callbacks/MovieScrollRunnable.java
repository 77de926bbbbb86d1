/*
 * Acts on the movie list in two steps: job 0 calls f0 with the position and posts job 1 to the
 * same list, so the focus step runs on a later turn of the main thread. Job 1 requests focus on
 * the row held by the view holder that G returns.
 */
package app.callbacks;

import androidx.recyclerview.widget.RecyclerView;

import lantevik.streambox.activity.MovieActivity;

public final class MovieScrollRunnable implements Runnable {

    public final MovieActivity activity;
    public final int position;
    public final int taskType;

    public MovieScrollRunnable(MovieActivity activity, int position, int taskType) {
        this.taskType = taskType;
        this.activity = activity;
        this.position = position;
    }

    @Override
    public final void run() {
        switch (taskType) {
            case 0: {
                activity.moviesRecyclerView.f0(position);
                activity.moviesRecyclerView.post(new MovieScrollRunnable(activity, position, 1) );
                break;
            }
            default: {
                RecyclerView.ViewHolder holder = activity.moviesRecyclerView.G(position);
                // With no holder for that position nothing gets focus.
                if (holder != null) {
                    holder.itemView.requestFocus();
                }
                break;
            }
        }
    }
}
