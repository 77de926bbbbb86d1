/*
 * Base adapter for lists narrowed by search text: subclasses give each item's label through
 * nameOf, and the filter keeps the items of all whose label contains the text, ignoring case. all
 * keeps the list given at construction, while items is what getItemCount counts and is swapped for
 * each filter result. Creating a row tags the parent RecyclerView with this adapter and inflates
 * row_live_channel into a LiveOptionViewHolder.
 */
package app.ui2;

import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.data.PreferenceReader;
import latvtuya.appcom.R;

/**
 * A searchable list of named rows (row_live_channel): the search box's filter shows the items
 * whose name contains the text. The list view is tagged with its adapter for the search box.
 */
public abstract class ListDecoration extends RecyclerView.Adapter implements Filterable {

    public final List all;
    public List items;

    public ListDecoration(List items) {
        // Both fields start as the same list, so items is all until the first filter result is
        // published.
        this.all = this.items = items;
    }

    public abstract String nameOf(Object item);

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence text) {
                ArrayList<Object> found = new ArrayList<>();
                for (Object item : all) {
                    // Both sides are lowercased with Locale.ROOT; an empty text is contained in
                    // every name, so it brings back all items, and "bbc" matches "BBC One".
                    if (nameOf(item).toLowerCase(Locale.ROOT).contains(text.toString().toLowerCase(Locale.ROOT))) {
                        found.add(item);
                    }
                }
                FilterResults results = new FilterResults();
                results.values = found;
                return results;
            }

            @Override
            protected void publishResults(CharSequence text, FilterResults results) {
                // Runs after filtering and replaces items with the new match list, leaving all
                // untouched for the next search.
                items = (List) results.values;
                notifyDataSetChanged();
            }
        };
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is tagged so code holding only the RecyclerView can reach this adapter.
        parent.setTag(this);
        return new LiveOptionViewHolder(PreferenceReader.inflate(parent, R.layout.row_live_channel, parent, false));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
