/*
 * Adapts a channel list to guide rows. Each row is inflated from row_live_channel, bound to the
 * channel's name and image, and given a ClickDispatcher of kind 16 that holds this adapter and the
 * row's holder. The list is the reference the constructor received, so its size is the row count.
 */
package o4;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import al.LiveChannel;
import app.callbacks.EPGScrollListener;
import app.data.PreferenceReader;
import app.ui.ClickDispatcher;
import app.ui2.EpgViewHolder;
import latvtuya.appcom.R;

/**
 * The channel column of the programme guide; the selected channel is highlighted and a tapped
 * channel is selected and played.
 */
public final class EpgListAdapter extends RecyclerView.Adapter<EpgViewHolder> {

    public final List<LiveChannel> items;
    public final EPGScrollListener listener;
    public int selectedPosition;

    public EpgListAdapter(List<LiveChannel> items, EPGScrollListener listener) {
        this.items = items;
        this.listener = listener;
    }

    @Override
    public EpgViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new EpgViewHolder(PreferenceReader.inflate(parent, R.layout.row_live_channel, parent, false));
    }

    @Override
    public void onBindViewHolder(EpgViewHolder holder, int position) {
        LiveChannel channel = items.get(position);
        holder.bind(channel.name, channel.imageUrl, new ClickDispatcher(16, this, holder));
        // Only the row equal to selectedPosition is shown selected. That field starts at 0, so the
        // first channel is highlighted until it is changed.
        holder.liveView.setSelected(position == selectedPosition);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
