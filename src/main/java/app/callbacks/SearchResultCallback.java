/*
 * Fills SearchActivity's result list for one search kind and opens whatever the user taps. A
 * search task calls onStart, which shows the progress bar, and then onEnd, which keeps the
 * returned list in items and builds the adapter for the kind. That adapter reports taps back
 * through onItemClick or onSelect, and both look up the same items list.
 */
package app.callbacks;

import android.content.Intent;
import android.view.View;

import java.util.ArrayList;

import al.LiveChannel;
import app.account.ChannelSearchTask;
import app.config.AppConfig;
import app.ui2.ClickListener;
import app.ui2.SelectableListAdapter;
import app.ui2.IndexCallback;
import app.ui2.MovieCardAdapter;
import lantevik.streambox.activity.DetailsMovieActivity;
import lantevik.streambox.activity.DetailsSeriesActivity;
import lantevik.streambox.activity.ExoPlayerActivity;
import lantevik.streambox.activity.ExoPlayerLiveActivity;
import lantevik.streambox.activity.SearchActivity;
import model.CardItem;

/**
 * SearchActivity's results, of series (0), movies (1) or live channels (2), and the result chosen:
 * its details, or its playback for a playlist movie or a channel.
 */
public final class SearchResultCallback implements ChannelSearchTask.Listener, ClickListener, IndexCallback {
    public final SearchActivity activity;
    public final int kind;
    public ArrayList<CardItem> items = new ArrayList<>();

    public SearchResultCallback(SearchActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onStart() {
        activity.progressBar.setVisibility(View.VISIBLE);
        activity.resultsList.setVisibility(View.GONE);
        activity.emptyContainer.setVisibility(View.GONE);
    }

    @Override
    public void onEnd(String status, Object result) {
        // A screen that is closing gets no new adapter.
        if (activity.isFinishing()) return;
        activity.progressBar.setVisibility(View.GONE);
        // A result that is not a list leaves the earlier items in place, and they start empty.
        if (result instanceof ArrayList) items = (ArrayList<CardItem>) result;
        // Kind 0 reports taps by index to onSelect and kind 1 to onItemClick; other kinds use the
        // selectable list adapter with this object as its listener.
        activity.resultsList.setAdapter(kind == 0 ? new MovieCardAdapter(activity, items, (IndexCallback) this)
                : kind == 1 ? new MovieCardAdapter(activity, items, (ClickListener) this) : new SelectableListAdapter(activity, items, this));
        activity.updateEmptyState(items.isEmpty());
    }

    // A movie: its details, or its playback when it comes from the playlist.
    @Override
    public void onItemClick(int position) {
        CardItem movie = items.get(position);
        // Playlist movies play at once in single mode with their title and URL; other movies open
        // their details with the stream's id, name, icon, rating and category.
        activity.startActivity("MoviePlaylist".equals(activity.pageType) ? ExoPlayerActivity.intent(activity, "single", movie.title, movie.url)
                : new Intent(activity, DetailsMovieActivity.class).putExtra("stream_id", movie.id).putExtra("stream_name", movie.title)
                .putExtra("stream_icon", movie.imageUrl).putExtra("stream_rating", movie.rating).putExtra("cat_id", movie.categoryId));
    }

    // A series (its details) or a channel (played with the results as the channel list).
    @Override
    public void onSelect(int index) {
        CardItem item = items.get(index);
        if (kind == 0) {
            activity.startActivity(new Intent(activity, DetailsSeriesActivity.class).putExtra("series_id", item.id)
                    .putExtra("series_name", item.title).putExtra("series_cover", item.imageUrl)
                    .putExtra("series_rating", item.rating).putExtra("cat_id", item.categoryId));
            return;
        }
        // The player reads the shared channel list and position, so both are replaced before it
        // starts. Every result must be a LiveChannel here, since each is cast. With three channel
        // results and the second one tapped, the list holds all three and position is 1.
        AppConfig.channelList.clear();
        for (CardItem c : items) AppConfig.channelList.add((LiveChannel) c);
        AppConfig.position = index;
        activity.startActivity(new Intent(activity, ExoPlayerLiveActivity.class));
    }
}
