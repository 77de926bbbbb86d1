package streams;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.function.Consumer;

import app.listeners.EventDispatcher;
import app.ui2.LiveOptionViewHolder;
import catchup.CatchUpLoader;
import lantevik.streambox.activity.ExoPlayerActivity;
import model.CardItem;
import model.StreamUrl;

/**
 * Channel rows (logo and name), a tapped channel going to the listener; or the single streams the
 * user added (name), a tapped one playing in the player.
 */
public final class StreamAdapter extends CatchUpLoader {

    public final Consumer listener;

    public StreamAdapter(List items, Consumer<CardItem> listener) {
        super(items);
        this.listener = listener;
    }

    public StreamAdapter(Context context, List items, EventDispatcher dispatcher) {
        super(items);
        this.listener = item -> {
            context.getSharedPreferences("APPLICATION_ID_sp_lantevik", Context.MODE_PRIVATE).edit()
                    .putString("login_type", "single_stream").apply();
            Intent intent = new Intent(context, ExoPlayerActivity.class);
            intent.putExtra("player_type", "single");
            intent.putExtra("video_name", ((StreamUrl) item).name);
            intent.putExtra("video_url", ((StreamUrl) item).url);
            context.startActivity(intent);
        };
    }

    @Override
    public String nameOf(Object item) {
        return item instanceof StreamUrl ? ((StreamUrl) item).name : ((CardItem) item).name;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object item = items.get(position);
        ((LiveOptionViewHolder) holder).bind(nameOf(item), item instanceof CardItem ? ((CardItem) item).imageUrl : null,
                v -> listener.accept(item));
    }
}
