/*
 * Holds the card, poster, rating text, title text and star layout of one movie card. The width and
 * height passed in go into one LayoutParams object shared by poster and card, so both take the
 * same fixed pixel size. For example, 200 and 300 give a card 200 wide and 300 tall, with the
 * poster center-cropped into it. The text views are looked up after sizing, like the others, once
 * per holder.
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

public final class MovieRatingViewHolder extends RecyclerView.ViewHolder {

    public final View card;
    public final ImageViewRound poster;
    public final TextView ratingText;
    public final TextView titleText;
    public final LinearLayout starLayout;

    public MovieRatingViewHolder(@NonNull View itemView, int width, int height) {
        super(itemView);
        starLayout = itemView.findViewById(R.id.ll_card_star);
        card = itemView.findViewById(R.id.fd_movie_card);
        poster = itemView.findViewById(R.id.iv_movie);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
        poster.setScaleType(ImageView.ScaleType.CENTER_CROP);
        poster.setLayoutParams(params);
        card.setLayoutParams(params);

        ratingText = itemView.findViewById(R.id.tv_movie_rating);
        titleText = itemView.findViewById(R.id.tv_movie_title);
    }
}
