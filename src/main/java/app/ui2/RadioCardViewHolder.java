/*
 * Holds the round image and the clickable card of a radio tile; RadioListAdapter sizes both to a
 * square column width.
 */
package app.ui2;

import android.view.View;

import androidx.nemosofts.material.ImageViewRound;

import latvtuya.appcom.R;

public final class RadioCardViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {

    public final ImageViewRound imageView;
    public final View cardView;

    public RadioCardViewHolder(View view) {
        super(view);
        imageView = view.findViewById(R.id.iv_radio_list);
        cardView = view.findViewById(R.id.fd_radio_card);
    }
}
