/*
 * Caches the views of one poster card so an adapter can bind title, poster, rating row and click
 * target without searching the layout again. MovieCardAdapter creates it for its type 1 series
 * grid.
 */
package app.ui2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.nemosofts.material.ImageViewRound;
import androidx.recyclerview.widget.RecyclerView;

import latvtuya.appcom.R;

public final class CompactMovieHolder extends RecyclerView.ViewHolder {

    public final View movieCard;
    public final TextView title;
    public final ImageViewRound poster;
    public final LinearLayout ratingStars;
    public final TextView rating;

    public CompactMovieHolder(@NonNull View item) {
        super( item );
        // Each lookup runs once per holder, and an id missing from the inflated layout leaves its
        // field null.
        movieCard = item.findViewById(R.id.fd_movie_card);
        poster = item.findViewById(R.id.iv_movie);
        ratingStars = item.findViewById(R.id.ll_card_star);
        rating = item.findViewById(R.id.tv_movie_rating);
        title = item.findViewById(R.id.tv_movie_title);
    }
}
