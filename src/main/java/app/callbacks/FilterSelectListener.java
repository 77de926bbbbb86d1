/*
 * Serves FilterActivity's two lists. onSelect opens the movie at an itemList index: a
 * FilterPlaylistActivity sends it straight to the player as a single stream, and otherwise its
 * details screen opens with id, title, icon, rating and category. onPositionSelected switches the
 * chosen category and reloads.
 */
package app.callbacks;

import app.ui2.IndexSelectListener;
import app.ui2.PositionSelectListener;
import lantevik.streambox.activity.DetailsMovieActivity;
import lantevik.streambox.activity.ExoPlayerActivity;
import lantevik.streambox.activity.FilterActivity;
import lantevik.streambox.activity.FilterPlaylistActivity;
import model.MovieItem;

// FilterActivity's lists: 1 a movie chosen (its details; on a playlist's filter, the player), 2 a
// category chosen (its movies).
public final class FilterSelectListener implements IndexSelectListener, PositionSelectListener {
    public final FilterActivity activity;

    public FilterSelectListener(FilterActivity activity, int kind) {
        this.activity = activity;
    }

    @Override
    public void onSelect(int index) {
        MovieItem movie = activity.itemList.get(index);
        // Playlist entries go straight to the player with their title and URL and skip the details
        // screen.
        if (activity instanceof FilterPlaylistActivity) {
            activity.startActivity(ExoPlayerActivity.intent(activity, "single", movie.title, movie.url));
            return;
        }
        activity.startActivity(new android.content.Intent(activity, DetailsMovieActivity.class)
                .putExtra("stream_id", movie.id).putExtra("stream_name", movie.title).putExtra("stream_icon", movie.imageUrl)
                .putExtra("stream_rating", movie.rating).putExtra("cat_id", movie.categoryId));
    }

    @Override
    public void onPositionSelected(int position) {
        // A negative position leaves the category, its highlight and the list unchanged.
        if (position < 0) return;
        // The new category is stored and highlighted before reload runs.
        activity.selectedCategory = position;
        activity.categoryAdapter.setSelectedPosition(position);
        activity.reload();
    }
}
