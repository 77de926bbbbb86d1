/*
 * Holds the card, image, text and star-row views of one movie row, found once by id when the
 * holder is created; any field is null if the inflated layout lacks that id.
 */
package app.ui2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.nemosofts.material.ImageViewRound;

import latvtuya.appcom.R;

public final class MovieStarViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public final View card;
    public final ImageViewRound poster;
    public final TextView title, rating;
    public final LinearLayout starLayout;
    
    public MovieStarViewHolder(final View view) {
        super(view);
        card = view.findViewById(R.id.fd_movie_card);
        poster = view.findViewById(R.id.iv_movie);
        starLayout = view.findViewById(R.id.ll_card_star);
        rating = view.findViewById(R.id.tv_movie_rating);
        title = view.findViewById(R.id.tv_movie_title);
    }
}
