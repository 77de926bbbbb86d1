/*
 * Holds the card, poster, title and star layout of one live card and sizes the card when it is
 * created. The width passed in becomes both the width and the height of one LayoutParams object.
 * That object is shared by poster and card, so both are square, and the poster image is
 * center-cropped to fill it.
 */
package app.ui2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.nemosofts.material.ImageViewRound;
import androidx.recyclerview.widget.RecyclerView;

import latvtuya.appcom.R;

public final class LiveCardViewHolder extends RecyclerView.ViewHolder {

    public final View card;
    public final ImageViewRound poster;
    public final TextView titleText;
    public final LinearLayout starLayout;

    public LiveCardViewHolder(@NonNull View itemView, int width) {
        super(itemView);
        card = itemView.findViewById(R.id.fd_movie_card);
        poster = itemView.findViewById(R.id.iv_movie);
        titleText = itemView.findViewById(R.id.tv_movie_title);
        starLayout = itemView.findViewById(R.id.ll_card_star);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, width);
        poster.setScaleType(ImageView.ScaleType.CENTER_CROP);
        poster.setLayoutParams(params);
        card.setLayoutParams(params);
    }
}
