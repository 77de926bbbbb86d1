package app.callbacks;

import androidx.recyclerview.widget.GridLayoutManager;

import lantevik.streambox.activity.LiveTvActivity;

/**
 * Span sizes of the live channel grid: a channel takes one column, the load-more footer after the
 * channels takes the whole row.
 */
public final class GridSpanSizeListener extends GridLayoutManager.SpanSizeLookup {

    public final LiveTvActivity activity;
    public final GridLayoutManager layoutManager;

    public GridSpanSizeListener(LiveTvActivity activity, GridLayoutManager layoutManager, int kind) {
        this.activity = activity;
        this.layoutManager = layoutManager;
    }

    @Override
    public int getSpanSize(int position) {
        // Positions past the channels take the full row: with 4 columns and 10 channels, position
        // 10 spans 4.
        return position < activity.items.size() ? 1 : layoutManager.getSpanCount();
    }
}
