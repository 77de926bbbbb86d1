/*
 * Caches a movie card row's container, image, text and star views, looked up once by id in the
 * constructor so binding code avoids repeated findViewById calls; a field is null if the layout
 * lacks its id.
 */
package app.ui2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.nemosofts.material.ImageViewRound;

import latvtuya.appcom.R;

public final class MovieCardViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public final View card;
    public final ImageViewRound poster, backdrop;
    public final LinearLayout starLayout;
    public final TextView title, rating;

    public MovieCardViewHolder(View view) {
        super(view);
        card = view.findViewById(R.id.fd_movie_card);
        poster = view.findViewById(R.id.iv_movie);
        // The backdrop is the one view this holder has beyond the star holder's set.
        backdrop = view.findViewById(R.id.iv_home_post);
        title = view.findViewById(R.id.tv_movie_title);
        starLayout = view.findViewById(R.id.ll_card_star);
        rating = view.findViewById(R.id.tv_movie_rating);
    }
}
