/*
 * One object serves several MovieActivity hooks, one method per implemented interface. An accepted
 * activity result posts a MovieRunnable to the main thread. A chosen category position reloads the
 * movies, and a chosen movie opens either the player for playlist pages or its details screen. The
 * primary action re-applies the stored category, and progress shows or hides the activity's
 * dialog.
 */
package callbacks;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import androidx.activity.result.ActivityResult;

import app.dialogs.ActionCallback;
import app.ui2.ClickListener;
import app.ui2.PositionSelectListener;
import g.b_2;
import lantevik.streambox.activity.DetailsMovieActivity;
import lantevik.streambox.activity.ExoPlayerActivity;
import lantevik.streambox.activity.MovieActivity;
import model.MovieItem;
import zk.ProgressListener;

/**
 * MovieActivity callbacks: 0 the category filter screen's result (reloads the categories), 1 a
 * category chosen, 2 a movie chosen (details, or straight to the player for a playlist), 3 the
 * parental password accepted, 4 download progress.
 */
public final class MovieActionCallback implements b_2, PositionSelectListener, ClickListener, ActionCallback, ProgressListener {
    public final MovieActivity activity;

    public MovieActionCallback(MovieActivity activity, int kind) {
        this.activity = activity;
    }

    @Override
    public void b(Object result) {
        if (((ActivityResult) result).o == MovieActivity.RESULT_OK) {
            // Posting defers the work to the main looper, so it runs after the current result
            // callback returns.
            new Handler(Looper.getMainLooper()).post(new MovieRunnable(activity, 2));
        }
    }

    @Override
    public void onPositionSelected(int position) {
        // Negative positions are ignored and leave the stored category unchanged.
        if (position >= 0) {
            activity.selectedCategory = position;
            activity.onMovieClick();
        }
    }

    @Override
    public void onItemClick(int position) {
        MovieItem movie = activity.movies.get(position);
        Intent intent;
        // A playlist movie plays its own URL directly, while other movies go to the details screen
        // with the same extras the home banner sends.
        if (activity.pageType.equals("playlist")) {
            intent = ExoPlayerActivity.intent(activity, "single", movie.title, movie.url);
        } else {
            intent = new Intent(activity, DetailsMovieActivity.class);
            intent.putExtra("stream_id", movie.id);
            intent.putExtra("stream_name", movie.title);
            intent.putExtra("stream_icon", movie.imageUrl);
            intent.putExtra("stream_rating", movie.rating);
            intent.putExtra("cat_id", movie.categoryId);
        }
        activity.startActivity(intent);
    }

    @Override
    public void onPrimary() {
        // Re-applies the category last stored by onPositionSelected.
        activity.selectCategory(activity.selectedCategory);
    }

    @Override
    public void onProgress(int progress) {
        // Any value below 100 keeps the dialog showing and 100 or more closes it, so 40 shows it
        // and 100 dismisses it.
        if (progress < 100) {
            activity.progressDialog.show();
        } else {
            activity.progressDialog.dismiss();
        }
    }
}
