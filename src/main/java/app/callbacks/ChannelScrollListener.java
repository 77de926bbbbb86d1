package app.callbacks;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui2.SelectableListAdapter;
import lantevik.streambox.activity.ExoPlayerLiveActivity;

/**
 * Loads the next page of channels once the player's channel list is scrolled to its end (the page
 * callback shows the new rows).
 */
public final class ChannelScrollListener extends RecyclerView.OnScrollListener {

    public final ExoPlayerLiveActivity activity;

    public ChannelScrollListener(ExoPlayerLiveActivity activity, LinearLayoutManager layoutManager, SelectableListAdapter adapter) {
        this.activity = activity;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Only a downward scroll that has hit the bottom loads more, never while a page is loading
        // or after the last page. This keeps each page to one request.
        if (dy > 0 && !recyclerView.canScrollVertically(1) && !activity.pageLoading && !activity.lastPageReached) {
            activity.loadMorePages(null);
        }
    }
}
