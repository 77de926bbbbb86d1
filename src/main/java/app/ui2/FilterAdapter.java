/*
 * Shows zero or one footer row, depending on showFilter. The row's text and its button-or-progress
 * state come from the public fields at bind time. After a caller changes showFilter, animate,
 * itemCount or totalCount, the adapter has to be notified before the row shows the change.
 */
package app.ui2;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.LiveTvClickListener;
import app.data.PreferenceReader;
import latvtuya.appcom.R;
import lantevik.streambox.activity.LiveTvActivity;

/**
 * The footer after the live channel grid: a "load more (loaded/total)" button while more channels
 * exist, with a progress bar in place of the button while the next page loads (animate).
 */
public final class FilterAdapter extends RecyclerView.Adapter {

    public final LiveTvActivity activity;
    public final LiveTvClickListener listener;
    public boolean showFilter, animate;
    /**
     * These counts are only displayed and are not checked against each other.
     */
    public int itemCount, totalCount;

    public FilterAdapter(LiveTvActivity activity, LiveTvClickListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // An anonymous holder is enough because the footer's views are looked up on every bind.
        return new RecyclerView.ViewHolder(PreferenceReader.inflate(parent, R.layout.row_load_more, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        View button = holder.itemView.findViewById(R.id.tv_load_more);
        ((android.widget.TextView) button).setText(activity.getString(R.string.load_more) + " (" + itemCount + "/" + totalCount + ")");
        // INVISIBLE keeps the button's layout space while the progress bar shows in its place.
        button.setVisibility(animate ? View.INVISIBLE : View.VISIBLE);
        holder.itemView.findViewById(R.id.pb_load_more).setVisibility(animate ? View.VISIBLE : View.GONE);
        button.setOnClickListener(listener);
    }

    @Override
    public int getItemCount() {
        // Reports one row only while showFilter is set, so clearing it removes the footer.
        return showFilter ? 1 : 0;
    }
}
