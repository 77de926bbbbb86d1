/*
 * Filter for a CategoryAdapter: performFiltering scans the adapter's allItems for names containing
 * the text, ignoring case via Locale.ROOT. publishResults then puts the matches into the adapter's
 * items and refreshes it.
 */
package app.ui2;

import android.widget.Filter;

import java.util.ArrayList;
import java.util.Locale;

import model.Category;

/**
 * The category list's search: the adapter shows the categories whose name contains the text (all
 * of them for none).
 */
public final class SearchEditorListener extends Filter {

    public final CategoryAdapter adapter;

    public SearchEditorListener(CategoryAdapter adapter, int kind) {
        this.adapter = adapter;
    }

    @Override
    protected FilterResults performFiltering(CharSequence text) {
        ArrayList<Category> found = new ArrayList<>();
        for (Category item : adapter.allItems) {
            // An empty text matches every category, so clearing the search restores the full list;
            // "new" matches "News" and "Renew".
            if (item.name.toLowerCase(Locale.ROOT).contains(text.toString().toLowerCase(Locale.ROOT))) found.add(item);
        }
        FilterResults results = new FilterResults();
        results.values = found;
        return results;
    }

    @Override
    protected void publishResults(CharSequence text, FilterResults results) {
        // allItems is only read, so each search starts again from the full set.
        adapter.items = (ArrayList<Category>) results.values;
        adapter.notifyDataSetChanged();
    }
}
