/*
 * Keeps the single flyer image view of one inflated row, found by id once when the holder is
 * created.
 */
package app.ui2;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import latvtuya.appcom.R;

public final class FlyerViewHolder extends RecyclerView.ViewHolder {

    public final ImageView flyerImage;

    public FlyerViewHolder(@NonNull View itemView) {
        super(itemView);
        flyerImage = itemView.findViewById(R.id.iv_flyer);
    }
}
