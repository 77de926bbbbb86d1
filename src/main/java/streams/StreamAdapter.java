/*
 * Binds channel rows for a CatchUpLoader list. Each row gets the CardItem's name and image URL
 * through LiveOptionViewHolder.bind, and a tap hands that same item to the consumer given at
 * construction.
 */
package streams;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.function.Consumer;

import app.ui2.LiveOptionViewHolder;
import catchup.CatchUpLoader;
import model.CardItem;

/**
 * Channel rows (logo and name), a tapped channel going to the listener.
 */
public final class StreamAdapter extends CatchUpLoader {

    public final Consumer listener;

    public StreamAdapter(List items, Consumer<CardItem> listener) {
        super(items);
        this.listener = listener;
    }

    @Override
    public String nameOf(Object item) {
        // Every item is cast to CardItem, so a list holding anything else fails here with a
        // ClassCastException.
        return ((CardItem) item).name;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object item = items.get(position);
        ((LiveOptionViewHolder) holder).bind(nameOf(item), ((CardItem) item).imageUrl,
                v -> listener.accept(item));
    }
}
