/*
 * Opens a content screen for the category in the clicked row. Kind 0 starts MovieActivity with the
 * page type online, and any other kind starts SeriesActivity. The category id is read from the
 * adapter's items at the holder's current position, so the row must still be in the list when the
 * click arrives.
 */
package app.ui2;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import model.CategoryItem;
import lantevik.streambox.activity.MovieActivity;
import lantevik.streambox.activity.SeriesActivity;

public final class CategoryClickListener implements View.OnClickListener {

    public final int kind;
    public final ChannelAdapter adapter;
    public final ChannelHolder holder;

    public CategoryClickListener(ChannelAdapter channelAdapter, ChannelHolder channelHolder, int i) {
        this.kind = i;
        this.adapter = channelAdapter;
        this.holder = channelHolder;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0: {
                Context context = adapter.context;
                Intent movie = new Intent(context, MovieActivity.class);
                movie.putExtra("pageType", "online");
                // The item is cast to CategoryItem, so the adapter's list must hold that type at
                // this position.
                movie.putExtra("cat_id", ((CategoryItem) adapter.items.get(holder.getPosition())).id);
                context.startActivity(movie);
                break;
            }
            default: {
                Context context = adapter.context;
                Intent series = new Intent(context, SeriesActivity.class);
                series.putExtra("cat_id", ((CategoryItem) adapter.items.get(holder.getPosition())).id);
                context.startActivity(series);
                break;
            }
        }
    }
}
