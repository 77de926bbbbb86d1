package app.ui2;

import android.view.ViewGroup;

import androidx.nemosofts.utils.EncrypterUtils;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import al.EpgItem;
import app.data.PreferenceReader;
import app.ui.ClickDispatcher;
import latvtuya.appcom.R;

/**
 * The programmes of a day: title and "start - end" time; archived programmes (playable 1) are
 * shown in full and, given a listener, play catch-up when tapped.
 */
public final class EpgAdapter extends RecyclerView.Adapter<MovieStarViewHolder> {

    public final List items;
    public final Object listener;

    public EpgAdapter(List items, Object listener) {
        this.items = items;
        this.listener = listener;
    }

    @Override
    public MovieStarViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MovieStarViewHolder(PreferenceReader.inflate(parent, R.layout.row_epg_catch_up, parent, false));
    }

    @Override
    public void onBindViewHolder(MovieStarViewHolder holder, int position) {
        // Any item that is not an EpgItem throws here. start and end need at least 16 characters,
        // or substring throws.
        EpgItem item = (EpgItem) items.get(position);
        // Titles arrive Base64-encoded and are decoded for display.
        holder.title.setText(EncrypterUtils.decodeBase64(item.title));
        // "yyyy-MM-dd HH:mm:ss" times shown as HH:mm.
        holder.rating.setText(item.start.substring(11, 16) + " - " + item.end.substring(11, 16));
        // Programmes that are not archived are dimmed to half opacity.
        holder.card.setAlpha(item.playable == 1 ? 1f : 0.5f);
        // Without a listener no row gets a click handler, archived ones included.
        if (listener != null) {
            holder.card.setOnClickListener(new ClickDispatcher(9, this, holder));
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
