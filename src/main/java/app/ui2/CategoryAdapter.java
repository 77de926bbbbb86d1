/*
 * Shows categories as selectable rows, each drawn with either a TV-box text view or a mobile text
 * view depending on a device check made once at construction. Each bind attaches a new
 * ChannelClickListener to the row. The highlighted row is tracked in selectedPosition, and
 * setSelectedPosition or selectById move it and redraw the list. Filtering is delegated to a
 * lazily created SearchEditorListener that works on this adapter's items and allItems lists.
 */
package app.ui2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;

import androidx.annotation.NonNull;
import androidx.nemosofts.utils.DeviceUtils;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import latvtuya.appcom.R;
import model.Category;
import app.data.PreferenceReader;

public final class CategoryAdapter extends RecyclerView.Adapter<SelectableCategoryViewHolder> {

    public final Context context;
    /**
     * The list currently shown. It starts as the same list object as allItems, and is public and
     * non-final, so other code may point it at another list.
     */
    public List<Category> items;
    public final List<Category> allItems;
    public final PositionSelectListener listener;
    public final Boolean isTvBox;
    /**
     * -1 means no row is highlighted; any value that never equals a bound position has the same
     * effect.
     */
    public int selectedPosition = -1;
    public SearchEditorListener filter;
    /**
     * When true on a TV box, binding the selected row requests focus for its TV text view.
     */
    public Boolean autoFocus = true;

    public CategoryAdapter(Context context, List<Category> items, PositionSelectListener listener) {
        this.context = context;
        this.items = items;
        this.allItems = items;
        this.listener = listener;
        this.isTvBox = DeviceUtils.isTvBox(context);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Creates the filter on the first call and returns that same instance afterwards.
     */
    public Filter getFilter() {
        if (filter == null) {
            filter = new SearchEditorListener(this, 1);
        }
        return filter;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    /**
     * Highlights the first row whose category id equals id. If none matches, the previous
     * selection stays, but the list is still redrawn. id must not be null, since equals is called
     * on it.
     */
    public void selectById(String id) {
        for (int i = 0; i < items.size(); i++) {
            if (id.equals(items.get(i).id)) {
                selectedPosition = i;
                break;
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull SelectableCategoryViewHolder holder, int position) {
        Category item = items.get(position);

        // Exactly one of the two text views is visible per row: the TV one on a TV box, the mobile
        // one otherwise.
        holder.tvText.setVisibility(Boolean.TRUE.equals(isTvBox) ? View.VISIBLE : View.GONE);
        holder.mobileText.setVisibility(Boolean.TRUE.equals(isTvBox) ? View.GONE : View.VISIBLE);
        // An empty name is shown as Uncategorized; name must not be null, since isEmpty is called
        // on it.
        holder.tvText.setText(item.name.isEmpty() ? "Uncategorized" : item.name);
        // Both text views get their own listener, differing only in the last argument: 0 for the
        // TV text, 1 for the mobile text.
        holder.tvText.setOnClickListener(new ChannelClickListener(this, position, item, 0));
        holder.mobileText.setText(item.name.isEmpty() ? "Uncategorized" : item.name);
        holder.mobileText.setOnClickListener(new ChannelClickListener(this, position, item, 1));

        // Colors and indicator views are set in both branches because a recycled holder keeps the
        // state of the row it showed before.
        if (selectedPosition == position) {
            holder.mobileText.setTextColor(context.getColor(R.color.color_select));
            holder.tvText.setTextColor(context.getColor(R.color.color_select));
            if (Boolean.TRUE.equals(isTvBox)) {
                if (Boolean.TRUE.equals(autoFocus)) holder.tvText.requestFocus();
                holder.mobileView.setVisibility(View.GONE);
                holder.tvView.setVisibility(View.VISIBLE);
            } else {
                holder.mobileView.setVisibility(View.VISIBLE);
                holder.tvView.setVisibility(View.GONE);
            }
        } else {
            holder.mobileText.setTextColor(context.getColor(R.color.white));
            holder.mobileView.setVisibility(View.GONE);
            holder.tvText.setTextColor(context.getColor(R.color.white));
            holder.tvView.setVisibility(View.GONE);
        }
    }


    @NonNull
    @Override
    public SelectableCategoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = PreferenceReader.inflate(parent, R.layout.row_category, parent, false);
        return new SelectableCategoryViewHolder(view);
    }

}
