/*
 * Minimal movie-row holder that keeps only the card, poster, rating and title views, looked up
 * once by id at construction; it uses the same ids as the other movie holders but has no star
 * layout.
 */
package app.ui2;

import android.view.View;
import android.widget.TextView;

import androidx.nemosofts.material.ImageViewRound;

import latvtuya.appcom.R;

public final class MovieTitleViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {

    public final View card;

    public final ImageViewRound poster;

    public final TextView rating;

    public final TextView title;

    public MovieTitleViewHolder(View itemView) {
        super(itemView);
        card = itemView.findViewById(R.id.fd_movie_card);
        poster = itemView.findViewById(R.id.iv_movie);
        rating = itemView.findViewById(R.id.tv_movie_rating);
        title = itemView.findViewById(R.id.tv_movie_title);
    }
}
