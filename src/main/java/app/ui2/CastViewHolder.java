/*
 * Looks up the row's name, photo and container views once, when the holder is created. Binding
 * code can then fill the row and attach its click listener without searching the view tree again.
 */
package app.ui2;

import android.view.View;
import android.widget.TextView;

import androidx.nemosofts.material.ImageViewRound;
import androidx.recyclerview.widget.RecyclerView;

import latvtuya.appcom.R;

// A cast row (row_list_cast): photo, name and the clickable row.
public final class CastViewHolder extends RecyclerView.ViewHolder {
    public final TextView nameText;
    public final ImageViewRound photoImage;
    public final View rowView;

    public CastViewHolder(View view) {
        super(view);
        nameText = view.findViewById(R.id.tv_cast_name);
        photoImage = view.findViewById(R.id.iv_cast);
        rowView = view.findViewById(R.id.ll_cast);
    }
}
