/*
 * Routes taps on MovieActivity's buttons by the kind fixed at construction. A "playlist" page type
 * swaps the filter screen and the search page for their playlist variants. Kind 2 goes through the
 * activity's resultLauncher so the category filter's result comes back to it, and any kind above 3
 * asks for the next page.
 */
package callbacks;

import android.content.Intent;
import android.view.View;

import lantevik.streambox.activity.FilterActivity;
import lantevik.streambox.activity.FilterCategoriesActivity;
import lantevik.streambox.activity.FilterPlaylistActivity;
import lantevik.streambox.activity.MovieActivity;
import lantevik.streambox.activity.SearchActivity;

/**
 * MovieActivity buttons: 0 the movie filter screen, 1 search, 2 the category filter (its result
 * reloads the categories), 3 back, 4 the footer's next page.
 */
public final class MovieClickListener implements View.OnClickListener {
    public final MovieActivity activity;
    public final int kind;

    public MovieClickListener(MovieActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        MovieActivity a = activity;
        // Read on every click, so a change of page type takes effect on the next tap.
        boolean playlist = a.pageType.equals("playlist");
        switch (kind) {
            case 0:
                a.startActivity(new Intent(a, playlist ? FilterPlaylistActivity.class : FilterActivity.class));
                break;
            case 1:
                a.startActivity(new Intent(a, SearchActivity.class).putExtra("page", playlist ? "MoviePlaylist" : "Movie"));
                break;
            case 2:
                a.resultLauncher.launch(new Intent(a, FilterCategoriesActivity.class).putExtra("cat_type", "movie"));
                break;
            case 3:
                a.finish();
                break;
            default:
                // Blocks a second request while one is loading or after the last page, so a double
                // tap during loading starts only one loadMovies.
                if (!a.isLoading && !a.endReached) {
                    // Set before loadMovies so any tap during the request is refused by the check
                    // above.
                    a.isLoading = true;
                    a.pendingScroll = true;
                    a.updateFooter(true);
                    a.loadMovies();
                }
                break;
        }
    }
}
