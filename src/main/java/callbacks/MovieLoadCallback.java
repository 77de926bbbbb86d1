package callbacks;

import android.view.View;

import java.util.ArrayList;

import interfaces.LifecycleCallback;
import interfaces.ResultCallback;
import lantevik.streambox.activity.MovieActivity;

/**
 * Receives a page of movies for MovieActivity, from the server (1) or the playlist (2).
 */
public final class MovieLoadCallback implements LifecycleCallback, ResultCallback {
    public final MovieActivity activity;

    public MovieLoadCallback(MovieActivity activity, int kind) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        // While this is true, the footer's next-page tap is ignored until the result arrives.
        activity.isLoading = true;
    }

    @Override
    public void onResult(ArrayList items, String status) {
        // A result that arrives after the screen starts closing is dropped, so its views are left
        // untouched.
        if (activity.isFinishing()) return;
        activity.progressBar.setVisibility(View.GONE);
        MovieActivity.onMoviesLoaded(activity, status, items);
        // The footer counts the page just added (or goes once all are in).
        activity.updateFooter(false);
        // Once the grid's adapter exists, later pages are announced to it instead of replacing it.
        activity.adapterReady = activity.movieAdapter != null;
    }
}
