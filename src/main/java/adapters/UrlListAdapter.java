/*
 * Binds each saved stream's name and URL into a row inflated from row_single_url, and wires the
 * row's tap and long press to listeners that receive this adapter and the holder.
 */
package adapters;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.data.PreferenceReader;
import app.ui2.ActionLongClickListener;
import app.ui2.ChannelClickListener;
import app.ui2.UrlViewHolder;
import latvtuya.appcom.R;
import model.StreamUrl;

// The saved single streams: a tap plays one, a long press offers to delete it.
public final class UrlListAdapter extends RecyclerView.Adapter<UrlViewHolder> {
    public final Object context, listener;
    public final List<StreamUrl> items;

    public UrlListAdapter(Context context, List<StreamUrl> items, Object listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public UrlViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new UrlViewHolder(PreferenceReader.inflate(parent, R.layout.row_single_url, parent, false));
    }

    @Override
    public void onBindViewHolder(UrlViewHolder holder, int position) {
        holder.nameText.setText(items.get(position).name);
        holder.urlText.setText(items.get(position).url);
        // The tap listener keeps the position from bind time, so after the list changes the
        // adapter must be notified so the rows bind again.
        holder.listLayout.setOnClickListener(new ChannelClickListener(this, holder, position));
        // The long press uses kind 2 of the shared action listener.
        holder.listLayout.setOnLongClickListener(new ActionLongClickListener(this, holder, 2));
    }
}
