/*
 * Shows radio items as square image tiles in a grid whose column width depends on the device: 8
 * columns on a TV box and 6 otherwise. Each tile loads the item's image from its URL, falls back
 * to a placeholder color, and routes card clicks to a ClickDispatcher with code 24.
 */
package app.ui2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.nemosofts.material.ImageViewRound;
import androidx.nemosofts.utils.DeviceUtils;

import java.util.ArrayList;
import java.util.List;

import latvtuya.appcom.R;

import lantevik.streambox.activity.RadioActivity;

import app.callbacks.RadioActivityHolder;
import app.ui.ClickDispatcher;
import model.RadioItem;
import app.data.PreferenceReader;

public final class RadioListAdapter extends androidx.recyclerview.widget.RecyclerView.Adapter {

    public final List items;
    public final RadioActivityHolder listener;
    public final boolean isTvBox;
    public final int columnWidth;

    public RadioListAdapter(RadioActivity activity, ArrayList<RadioItem> arrayList, RadioActivityHolder listener) {
        this.items = arrayList;
        this.listener = listener;
        // The device check is done once here and reused for both the column count and the image
        // size during binding.
        this.isTvBox = DeviceUtils.isTvBox(activity);
        int numColumn = isTvBox ? 8 : 6;
        this.columnWidth = DeviceUtils.getColumnWidth(activity, numColumn, 0);
    }

    @Override
    public androidx.recyclerview.widget.RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = PreferenceReader.d(parent, R.layout.row_list_radio, parent, false);
        return new RadioCardViewHolder(view);
    }

    @Override
    public void onBindViewHolder(androidx.recyclerview.widget.RecyclerView.ViewHolder holder, int listPosition) {
        RadioCardViewHolder vHolder = (RadioCardViewHolder) holder;
        RadioItem radio = (RadioItem) items.get(listPosition);

        vHolder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ImageViewRound imageView = vHolder.imageView;
        // Image and card get the same square size, columnWidth by columnWidth, on every bind.
        imageView.setLayoutParams(new RelativeLayout.LayoutParams(columnWidth, columnWidth));
        vHolder.cardView.setLayoutParams(new RelativeLayout.LayoutParams(columnWidth, columnWidth));

        try {
            String imgUrl = radio.imageUrl;
            if (imgUrl != null && !imgUrl.isEmpty()) {
                gf.g0_2 request = gf.a0_2.d().e(imgUrl);
                // The size passed is columnWidth on a TV box and a fixed 300 otherwise.
                request.b.a(isTvBox ? columnWidth : 300, isTvBox ? columnWidth : 300);
                request.a();
                request.h(R.color.bg_color_load);
                request.d(R.color.bg_color_load);
                request.f(imageView, null);
            } else {
                // A null or empty URL sets the placeholder color directly.
                imageView.setImageResource(R.color.bg_color_load);
            }
        } catch (Exception e) {
            // the tile keeps the image it had
        }

        vHolder.cardView.setOnClickListener(new ClickDispatcher(24, this, vHolder));
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
