/*
 * Shows CardItem entries as one kind of fixed-size poster card, with no type switching. Card size
 * and the TV-box flag are computed once in the constructor. onBindViewHolder sets the title, hides
 * the rating, starts a poster request and attaches long-click and click listeners that receive
 * this adapter and the holder, with the item also passed for long clicks.
 */
package app.ui2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.nemosofts.utils.DeviceUtils;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.ui.ClickDispatcher;
import model.CardItem;
import latvtuya.appcom.R;
import interfaces.ItemListener;
import lantevik.streambox.utils.helper.DatabaseHelper;
import app.data.PreferenceReader;

public final class MovieListAdapter extends RecyclerView.Adapter {

    public final Context         context;
    public final List items;
    public final DatabaseHelper dataHelper;
    public final int             cardWidth, cardHeight;
    /**
     * Cached at construction so binds do not query the device; Boolean.TRUE.equals in bind treats
     * a null as false.
     */
    public final Boolean         isTv;
    public final ItemListener listener;

    // -------------------------------------------------------------------------
    //  Constructor
    // -------------------------------------------------------------------------

    /**
     * Card list adapter.
     *
     * @param context    screen context.
     * @param items      data list.
     * @param callback   item-click listener.
     */
    public MovieListAdapter(Context context, ArrayList items, ItemListener callback) {
        this.context    = context;
        this.items   = items;
        this.listener   = callback;
        this.dataHelper = new DatabaseHelper( context );

        // Eight columns, height 1.5 × width: 120 wide gives 180 high.
        int column = 8;
        this.cardWidth  = DeviceUtils.getColumnWidth( context, column, 0 );
        this.cardHeight = (int) (cardWidth * 1.5);

        this.isTv       = DeviceUtils.isTvBox( context );
    }

    // -------------------------------------------------------------------------
    //  RecyclerView.Adapter overrides
    // -------------------------------------------------------------------------

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // Unlike MovieCardAdapter, this adapter never calls setHasStableIds.
        return position;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MovieTitleViewHolder(
                PreferenceReader.inflate(parent, R.layout.row_list_movie, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MovieTitleViewHolder itemViewHolder = (MovieTitleViewHolder) holder;
        boolean isTv = Boolean.TRUE.equals( this.isTv  );
        final CardItem item = (CardItem) items.get(position);
        // Text
        itemViewHolder.title.setText( item.title );
        // Hidden on every bind, so these cards never show a rating, even after recycling.
        itemViewHolder.rating.setVisibility( View.GONE );

        // Layout
        itemViewHolder.poster.setScaleType( ImageView.ScaleType.CENTER_CROP);
        itemViewHolder.poster.setLayoutParams( new RelativeLayout.LayoutParams(
                cardWidth, cardHeight
        ));
        itemViewHolder.card.setLayoutParams( new RelativeLayout.LayoutParams(
                cardWidth, cardHeight
        ));
        // Load image
        try {
            String url = item.imageUrl;
            if (url != null && !url.isEmpty()) {
                gf.g0_2 iv = gf.a0_2.d().e(url);
                // On a TV box the request receives the card size; elsewhere it receives a fixed
                // 250 by 350.
                iv.b.a(
                        isTv ? cardWidth : 250,
                        isTv ? cardHeight : 350
                );
                iv.a();
                // Loading uses the bg_color_load colour; a null or empty URL, or a failure while
                // building the request, shows the bg_card_item_load drawable instead.
                iv.h(R.color.bg_color_load);
                iv.d(R.color.bg_color_load);
                iv.f(itemViewHolder.poster, null);

            } else {
                itemViewHolder.poster.setImageResource(R.drawable.bg_card_item_load);
            }
        } catch (Exception e) {
            itemViewHolder.poster.setImageResource(R.drawable.bg_card_item_load);
        }

        // Long clicks receive the item itself, while the click listener gets 15 and the holder.
        itemViewHolder.card.setOnLongClickListener(new MovieLongClickListener(
                this,
                itemViewHolder,
                item
        ));

        itemViewHolder.card.setOnClickListener(new ClickDispatcher(
                15,
                this,
                itemViewHolder
        ));

    }

}
