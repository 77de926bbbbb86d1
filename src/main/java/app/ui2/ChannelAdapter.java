/*
 * Binds each CategoryItem in items to a ChannelHolder built from the live-channel row layout. Each
 * row gets only its title and a CategoryClickListener made from this adapter, the holder and kind.
 */
package app.ui2;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.data.PreferenceReader;
import latvtuya.appcom.R;
import model.CategoryItem;

/**
 * A list of movie (kind 0) or series categories; a tapped row opens that category.
 */
public final class ChannelAdapter extends RecyclerView.Adapter<ChannelHolder> {

    public final Context context;
    /**
     * This is a raw list, and every element must be a CategoryItem or binding throws
     * ClassCastException.
     */
    public final List items;
    public final int kind;

    public ChannelAdapter(Context context, List items, int kind) {
        this.context = context;
        this.items = items;
        this.kind = kind;
    }

    @Override
    public ChannelHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ChannelHolder(PreferenceReader.inflate(parent, R.layout.row_live_channel, parent, false));
    }

    @Override
    public void onBindViewHolder(ChannelHolder holder, int position) {
        holder.bind(((CategoryItem) items.get(position)).title, null, new CategoryClickListener(this, holder, kind));
    }

    @Override
    public int getItemCount() {
        // The row count follows the list directly, so changes to it show after the adapter is
        // notified.
        return items.size();
    }
}
