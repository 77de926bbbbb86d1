package adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.function.Consumer;

import app.ui2.ListDecoration;
import app.ui2.LiveOptionViewHolder;
import model.Category;

/**
 * Category rows of the live categories (withLogo: with the channel logo placeholder) and catch-up
 * screens; a tapped category goes to the listener.
 */
public final class ListItemAdapter extends ListDecoration {

    public final boolean withLogo;
    public final Consumer<Category> listener;

    /**
     * Every element must be a Category, since nameOf and binding cast each one.
     */
    public ListItemAdapter(boolean withLogo, List items, Consumer<Category> listener) {
        super(items);
        this.withLogo = withLogo;
        this.listener = listener;
    }

    @Override
    public String nameOf(Object item) {
        return ((Category) item).name;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Category item = (Category) items.get(position);
        LiveOptionViewHolder row = (LiveOptionViewHolder) holder;
        // The lambda captures this row's Category, so a tap reports the item bound here, not a
        // later position.
        row.bind(item.name, null, v -> listener.accept(item));
        // This is set on each bind, so a recycled row always follows withLogo.
        row.logo.setVisibility(withLogo ? View.VISIBLE : View.GONE);
    }
}
