/*
 * Supplies one extra footer row to a paged list: the row exists only while hasMore is true, and
 * its text shows a load-more or a loading label followed by the counts. The owner sets hasMore,
 * animate, count and total and then notifies the adapter, because the text changes only when the
 * row is bound again.
 */
package adapters;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import latvtuya.appcom.R;

/**
 * The row after a paged grid while more items remain: "count / total" and a button that loads the
 * next page (a loading text while that page loads).
 */
public final class FooterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public final View.OnClickListener listener;
    public boolean hasMore, animate;
    public int count, total;

    public FooterAdapter(Context context, View.OnClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // With zero rows when nothing remains, the footer disappears instead of showing a button
        // that has nothing to load.
        return hasMore ? 1 : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setPadding(0, 24, 0, 24);
        view.setFocusable(true);
        view.setBackgroundResource(R.drawable.focused_btn_primary);
        view.setOnClickListener(listener);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(context.getString(animate ? R.string.loading : R.string.load_more) + "  " + count + " / " + total);
    }
}
