/*
 * Gives each grid position a span: positions below the number of loaded cards take one span, and
 * any position at or past it, the footer, takes the manager's full span count. The card count is
 * read anew on every call, from MovieActivity's movies or else SeriesActivity's items.
 */
package callbacks;

import androidx.recyclerview.widget.GridLayoutManager;

import lantevik.streambox.activity.MovieActivity;
import lantevik.streambox.activity.SeriesActivity;

// The footer after the movie (or series) cards takes a whole row of the grid.
public final class GridSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final Object activity;
    public final GridLayoutManager manager;

    public GridSpanSizeLookup(Object activity, GridLayoutManager manager, int kind) {
        this.activity = activity;
        this.manager = manager;
    }

    @Override
    public int getSpanSize(int position) {
        // Any activity that is not a MovieActivity is cast to SeriesActivity.
        int cards = activity instanceof MovieActivity ? ((MovieActivity) activity).movies.size() : ((SeriesActivity) activity).items.size();
        // With 20 movies and 3 spans, positions 0 to 19 take 1 and position 20 takes 3.
        return position >= cards ? manager.getSpanCount() : 1;
    }
}
