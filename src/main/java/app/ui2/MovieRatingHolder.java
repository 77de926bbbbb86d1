/*
 * Builds a movie card holder whose poster and card container are both set to the width and height
 * passed in. Every card made with the same numbers therefore has the same size whatever its image.
 * Views are found once by id, and the poster is cropped to fill its box.
 */
package app.ui2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import latvtuya.appcom.R;

// A movie card of row_list_movie sized at creation: poster, title and rating.
public final class MovieRatingHolder extends RecyclerView.ViewHolder {
    public final View card;
    public final ImageView poster;
    public final TextView titleText, ratingText;
    public final LinearLayout starLayout;

    public MovieRatingHolder(View itemView, int width, int height) {
        super(itemView);
        card = itemView.findViewById(R.id.fd_movie_card);
        poster = itemView.findViewById(R.id.iv_movie);
        poster.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // New params replace the ones from the layout file, so any margins or alignment rules
        // those two views had are dropped and only the given size stays.
        poster.setLayoutParams(new RelativeLayout.LayoutParams(width, height));
        card.setLayoutParams(new RelativeLayout.LayoutParams(width, height));
        titleText = itemView.findViewById(R.id.tv_movie_title);
        ratingText = itemView.findViewById(R.id.tv_movie_rating);
        starLayout = itemView.findViewById(R.id.ll_card_star);
    }
}
