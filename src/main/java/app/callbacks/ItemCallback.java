/*
 * Drives SeriesActivity's category list and paged series grid through shared activity fields.
 * Loaded categories are shown after three fixed entries, and one of them is selected. Selection
 * goes through the parental check, and onPrimary, run either at once or after the password dialog,
 * resets paging and calls loadItems. Each loaded page then arrives in onResult, which appends it
 * and advances page until an empty page ends paging.
 */
package app.callbacks;

import android.content.Intent;

import java.util.ArrayList;

import app.dialogs.ActionCallback;
import app.dialogs.DialogHelper;
import app.ui2.CategoryAdapter;
import app.ui2.IndexCallback;
import app.ui2.PositionSelectListener;
import interfaces.ResultCallback;
import lantevik.streambox.activity.DetailsSeriesActivity;
import lantevik.streambox.activity.SeriesActivity;
import lantevik.streambox.utils.helper.DatabaseHelper;
import lantevik.streambox.utils.helper.ItemCollector;
import lantevik.streambox.utils.helper.LocalDataHelper;
import latvtuya.appcom.R;
import model.Category;
import model.SeriesItem;

/**
 * SeriesActivity callbacks: the categories loaded (0), a category chosen (locked ones after the
 * parental password), a series chosen (its details), a page of series loaded (3).
 */
public final class ItemCallback implements ResultCallback, PositionSelectListener, IndexCallback, ActionCallback {
    public final SeriesActivity activity;
    public final int kind;
    /**
     * The position being opened is kept here because onPrimary runs later, from the password
     * dialog, and takes no argument.
     */
    int chosen;

    public ItemCallback(SeriesActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onResult(ArrayList items, String status) {
        SeriesActivity a = activity;
        if (a.isFinishing()) return;
        if (kind == 0) {
            a.findViewById(R.id.pb_cat).setVisibility(android.view.View.GONE);
            a.categories.clear();
            a.categories.add(new Category("01", a.getString(R.string.favourite)));
            a.categories.add(new Category("02", a.getString(R.string.recently)));
            a.categories.add(new Category("03", a.getString(R.string.recently_add)));
            a.categories.addAll(items);
            a.categoryAdapter = new CategoryAdapter(a, a.categories, this);
            a.categoryRecyclerView.setAdapter(a.categoryAdapter);
            // Default selection is the first server category (index 3) when any arrived, else
            // favourites at 0. The last category whose id equals an already set categoryId
            // overrides it.
            int first = a.categories.size() > 3 ? 3 : 0;
            for (int i = 0; i < a.categories.size(); i++) {
                if (a.categories.get(i).id.equals(a.categoryId)) first = i;
            }
            onPositionSelected(first);
            return;
        }
        a.isLoading = false;
        // Status "1" with an empty page marks the end; once isOver is set, later pages are no
        // longer appended.
        if (status.equals("1") && items.isEmpty()) a.isOver = true;
        if (!a.isOver) {
            a.items.addAll(items);
            a.page++;
            a.itemAdapter.notifyDataSetChanged();
        }
        a.setLoading(false);
    }

    @Override
    public void onPositionSelected(int position) {
        if (position < 0) return;
        chosen = position;
        // Only categories recorded under parental_series need the password; the others open at
        // once.
        if (new DatabaseHelper(activity).isItemLocked("parental_series", activity.categories.get(position).id)) {
            DialogHelper.showPasswordDialog(activity, position, this);
        } else {
            onPrimary();
        }
    }

    // The chosen category opens: its type, its id and its count, then its first page.
    @Override
    public void onPrimary() {
        SeriesActivity a = activity;
        a.categoryAdapter.setSelectedPosition(chosen);
        String id = a.categories.get(chosen).id;
        a.categoryId = id;
        // Example: "02" gives '2' - '0' = 2. Only "01" to "03" map to 1 to 3; every other id maps
        // to 0.
        a.selectedCategory = id.matches("0[1-3]") ? id.charAt(1) - '0' : 0;
        a.items.clear();
        a.itemAdapter.notifyDataSetChanged();
        a.page = 1;
        a.isOver = a.isScroll = false;
        ArrayList list = new ArrayList();
        new LocalDataHelper(a, 0).query(new ItemCollector(2, id, list));
        // The locally stored count is kept only for server categories; the three fixed ones get 0.
        a.itemCount = a.selectedCategory == 0 ? list.size() : 0;
        a.loadItems();
    }

    @Override
    public void onSelect(int index) {
        SeriesItem series = activity.items.get(index);
        activity.startActivity(new Intent(activity, DetailsSeriesActivity.class).putExtra("series_id", series.id)
                .putExtra("series_name", series.title).putExtra("series_cover", series.imageUrl)
                .putExtra("series_rating", series.rating).putExtra("cat_id", series.categoryId));
    }
}
