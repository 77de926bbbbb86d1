/*
 * Drives a list in one of two modes, picked by the constructor used. Mode 0 binds MovieItem
 * entries as square cards with a poster and an optional title. Mode 1 binds RadioItem entries as
 * radio buttons, checking the one whose id matches a stored value. The modes share fields, so
 * columnWidth and callback change meaning with the mode, and every method switches on viewType to
 * cast items and holders to the matching types. Clicks in both modes go to ClickDispatcher with a
 * mode-specific code.
 */
package app.ui2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.nemosofts.material.ImageViewRound;
import androidx.nemosofts.utils.DeviceUtils;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.ui.ClickDispatcher;
import gf.a0_2;
import gf.g0_2;
import latvtuya.appcom.R;
import model.MovieItem;
import model.RadioItem;
import app.data.PreferenceReader;

/**
 * Serves two lists: live channel cards (mode 0) and radio button choices (mode 1).
 */
public final class LiveListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Fixed by the constructor: 0 for the card list, 1 for the radio list. Any value other than 0
     * takes the radio path.
     */
    public final int viewType;
    /**
     * A wildcard list lets one field hold either item type; each bind casts according to viewType.
     */
    public final List<?> items;
    // Column width in mode 0, the checked option id in mode 1
    public int columnWidth;
    // The select listener in mode 0, the TV box flag in mode 1
    public final Object callback;

    public LiveListAdapter(Context context, List<MovieItem> items, IndexSelectListener callback) {
        this.viewType = 0;
        this.items = items;
        this.callback = callback;
        // Asks for the width with 8 on a TV box and 7 otherwise; the result becomes the side of
        // each square card.
        this.columnWidth = DeviceUtils.getColumnWidth(context, DeviceUtils.isTvBox(context) ? 8 : 7, 0);
        // Stable ids are turned on only in mode 0, where getItemId returns the position.
        setHasStableIds(true);
    }

    public LiveListAdapter(Context context, ArrayList<RadioItem> items, int selectedId) {
        this.viewType = 1;
        this.items = items;
        this.columnWidth = selectedId;
        // The TV flag is boxed into the shared callback field, so the radio list holds no select
        // listener.
        this.callback = DeviceUtils.isTvBox(context);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        switch (viewType) {
            case 0:
                return position;
            default:
                // Mode 1 uses the default id, since stable ids are not enabled for it.
                return super.getItemId(position);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        switch (viewType) {
            case 0: {
                MovieItem item = (MovieItem) items.get(position);
                // An empty name hides the title. name must not be null, since isEmpty is called on
                // it.
                if (item.name.isEmpty()) {
                    ((LiveCardViewHolder) holder).titleText.setVisibility(View.GONE);
                } else {
                    ((LiveCardViewHolder) holder).titleText.setVisibility(View.VISIBLE);
                    ((LiveCardViewHolder) holder).titleText.setText(item.name);
                }

                ((LiveCardViewHolder) holder).starLayout.setVisibility(View.GONE);
                ImageViewRound poster = ((LiveCardViewHolder) holder).poster;

                // Any exception while building the image request leaves the live placeholder
                // shown. Null and empty urls skip loading altogether.
                try {
                    String imageUrl = item.imageUrl;
                    if (imageUrl != null && !imageUrl.isEmpty()) {
                        g0_2 request = a0_2.d().e(imageUrl);
                        request.b();
                        request.h(R.drawable.placeholder_live);
                        request.d(R.drawable.placeholder_live);
                        request.f(poster, null);
                    } else {
                        poster.setImageResource(R.drawable.placeholder_live);
                    }
                } catch (Exception e) {
                    poster.setImageResource(R.drawable.placeholder_live);
                }

                ((LiveCardViewHolder) holder).card.setOnClickListener(new ClickDispatcher(11, this, holder));
                return;
            }
            default: {
                RadioViewHolder radioHolder = (RadioViewHolder) holder;
                RadioItem item = (RadioItem) items.get(position);
                radioHolder.radioButton.setText(item.name);
                RadioButton radioButton = radioHolder.radioButton;
                // In mode 1, columnWidth holds the checked option id. For example, with 3 stored,
                // only the RadioItem whose id is 3 is checked.
                int selected = this.columnWidth;
                int itemId = item.id;
                radioButton.setChecked(selected == itemId);
                // On a TV box the checked button also requests focus; the cast relies on mode 1
                // having stored a Boolean in callback.
                if (Boolean.TRUE.equals((Boolean) callback) && this.columnWidth == itemId) {
                    radioButton.requestFocus();
                }
                // Mode 1 hands clicks to ClickDispatcher with code 25 and mode 0 with code 11,
                // each along with this adapter and the holder.
                radioButton.setOnClickListener(new ClickDispatcher(25, this, radioHolder));
                return;
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Chooses the layout from this.viewType, not the viewType parameter. getItemViewType is
        // not overridden, so every row in one adapter has the same kind.
        switch (this.viewType) {
            case 0: {
                View view = PreferenceReader.inflate(parent, R.layout.row_list_live, parent, false);
                // In this mode, columnWidth is the computed card width, and the holder uses it for
                // both sides.
                return new LiveCardViewHolder(view, this.columnWidth);
            }
            default: {
                View view = PreferenceReader.inflate(parent, R.layout.row_radio_button, parent, false);
                return new RadioViewHolder(view);
            }
        }
    }
}
