/*
 * Caches the views of a banner card and adds a second image view, homePoster, to the fields
 * CompactMovieHolder has. HomeSectionAdapter creates it for series banners and loads the same URL
 * into both posters. Lookups run once here, and an id missing from the layout leaves its field
 * null.
 */
package app.ui2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.nemosofts.material.ImageViewRound;
import androidx.recyclerview.widget.RecyclerView;

import latvtuya.appcom.R;

public final class MovieCardHolder extends RecyclerView.ViewHolder {

    public final View movieCard;
    public final ImageViewRound poster;
    public final ImageViewRound homePoster;
    public final TextView title;
    public final LinearLayout ratingStars;
    public final TextView rating;

    public MovieCardHolder(@NonNull View item) {
        super( item );
        movieCard = item.findViewById(R.id.fd_movie_card);
        poster = item.findViewById(R.id.iv_movie);
        homePoster = item.findViewById(R.id.iv_home_post);
        title = item.findViewById(R.id.tv_movie_title);
        ratingStars = item.findViewById(R.id.ll_card_star);
        rating = item.findViewById(R.id.tv_movie_rating);
    }
}
