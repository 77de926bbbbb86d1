/*
 * Declares star layout, poster image and two text fields for a poster row, but the constructor
 * only passes the view on. The public fields stay null until assigned elsewhere.
 */
package app.ui2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.nemosofts.material.ImageViewRound;
import androidx.recyclerview.widget.RecyclerView;

public final class PosterViewHolder extends RecyclerView.ViewHolder {

    public LinearLayout starLayout;
    public ImageViewRound posterImage;
    public TextView titleText;
    public TextView subtitleText;

    public PosterViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
