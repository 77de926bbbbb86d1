/*
 * Seeds each category's selected flag once, in the constructor, from the given ids. Each bind then
 * draws the row's checkbox from that flag. Taps go to a MultiActionClickListener of kind 0, which
 * receives the adapter, the item and the holder.
 */
package app.ui2;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.data.PreferenceReader;
import latvtuya.appcom.R;
import model.Category;

/**
 * Categories with a checkbox, ticked when their id is among the selected ids; a tap flips it and
 * tells the listener (an ItemToggleListener).
 */
public class CheckboxAdapter extends RecyclerView.Adapter<CheckboxViewHolder> {
    public final List<Category> items;
    /**
     * Stored as Object, although the constructor only accepts an ItemToggleListener.
     */
    public final Object listener;

    public CheckboxAdapter(List<Category> items, List<String> selectedIds, ItemToggleListener listener) {
        this.items = items;
        this.listener = listener;
        // This overwrites any earlier selected value. Null selectedIds leaves every item unticked.
        // For example, ids ["2"] with items "1" and "2" ticks only the second.
        for (Category item : items) item.selected = selectedIds != null && selectedIds.contains(item.id);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public CheckboxViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CheckboxViewHolder(PreferenceReader.inflate(parent, R.layout.row_checkbox, parent, false));
    }

    @Override
    public void onBindViewHolder(CheckboxViewHolder holder, int position) {
        Category item = items.get(position);
        holder.checkboxText.setText(item.name);
        // Boolean.TRUE.equals shows a null selected flag as unticked.
        holder.checkboxImage.setImageResource(Boolean.TRUE.equals(item.selected) ? R.drawable.ic_checkbox : R.drawable.ic_checkbox_blank);
        holder.checkboxLayout.setOnClickListener(new MultiActionClickListener(this, item, holder, 0));
    }
}
