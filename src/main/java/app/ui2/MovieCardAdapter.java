/*
 * Drives poster grids of movies or series in four variants fixed by the constructor. Types 0
 * (movies) and 1 (series) use eight columns with cards 1.5 times as tall as wide. Types 2 (movies)
 * and 3 (series) use seven columns, or eight on a TV box, with cards 1.15 times as tall. Each
 * constructor reads the card-title preference and computes the card size once; the overrides then
 * switch on the stored type. Binding sets the title and its visibility, the rating stars, a sized
 * poster request and a ClickDispatcher that carries this adapter and the holder.
 */
package app.ui2;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.nemosofts.utils.DeviceUtils;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.profile.ProfileInstaller;
import app.ui.ClickDispatcher;
import model.MovieItem;
import model.SeriesItem;
import latvtuya.appcom.R;
import app.data.PreferenceReader;

public final class MovieCardAdapter extends RecyclerView.Adapter {

    /**
     * 0 and 2 hold MovieItem and 1 and 3 hold SeriesItem, as cast in onBindViewHolder; no
     * constructor checks the list contents.
     */
    public final int             viewType;
    public final List items;

    /**
     * Read once at construction, so a change to the setting reaches only adapters built
     * afterwards.
     */
    public final Boolean showTitle;
    /**
     * Its runtime type depends on the constructor: SportsHolder for 0 and 1, ClickListener for 2,
     * IndexCallback for 3.
     */
    public final Object listener;
    /**
     * Types 0 and 1 apply this size on every bind, while types 2 and 3 pass it to their holders
     * when they are created.
     */
    public final int             cardWidth, cardHeight;

    // -------------------------------------------------------------------------
    //  Constructors
    // -------------------------------------------------------------------------

    /**
     * Movie grid adapter (type 0).
     *
     * @param context  screen context for computing card dimensions.
     * @param movies   data list.
     * @param listener item-click listener.
     */
    public MovieCardAdapter(Context context, ArrayList movies, SportsHolder listener) {
        this.viewType  = 0;
        this.items     = movies;
        this.listener  = listener;

        // Eight columns, height 1.5 × width: a column width of 120 gives 180.
        int column = 8;
        new ProfileInstaller(context);
        SharedPreferences preferences = context.getSharedPreferences(
                "APPLICATION_ID_sp_lantevik", Context.MODE_PRIVATE);
        // Defaults to true, so titles show until ui_card_title is stored as false.
        this.showTitle  = preferences.getBoolean("ui_card_title", true);
        this.cardWidth  = DeviceUtils.getColumnWidth( context, column, 0);
        this.cardHeight = (int) (cardWidth * 1.5);

        // Placed in the constructor because RecyclerView rejects this change once observers are
        // registered.
        setHasStableIds(true);
    }

    /**
     * Series grid adapter (type 1).
     *
     * @param context  screen context for computing card dimensions.
     * @param series   data list.
     * @param listener item-click listener.
     */
    public MovieCardAdapter(Context context, ArrayList series, SportsHolder listener, byte b) {
        // Same sizing and preference read as type 0; the extra byte parameter only separates this
        // overload from the type 0 constructor, which has the same other parameters.
        this.viewType = 1;
        this.items    = series;
        this.listener = listener;

        int column = 8;
        new ProfileInstaller(context);
        SharedPreferences preferences = context.getSharedPreferences(
                "APPLICATION_ID_sp_lantevik", Context.MODE_PRIVATE);
        this.showTitle  = preferences.getBoolean("ui_card_title", true);
        this.cardWidth  = DeviceUtils.getColumnWidth( context, column, 0);
        this.cardHeight = (int) (cardWidth * 1.5);

        setHasStableIds(true);
    }

    public MovieCardAdapter(Context context, ArrayList movies, IndexCallback listener) {
        this.viewType   = 3;
        this.items      = movies;
        this.listener   = listener;

        // Height is 1.15 × width: 200 wide gives (int) 230.0 = 230. Items passed here are bound as
        // SeriesItem.
        int column = DeviceUtils.isTvBox(context) ? 8 : 7;
        new ProfileInstaller(context);
        SharedPreferences preferences = context.getSharedPreferences(
                "APPLICATION_ID_sp_lantevik", Context.MODE_PRIVATE);
        this.showTitle  = preferences.getBoolean("ui_card_title", true);
        this.cardWidth  = DeviceUtils.getColumnWidth( context, column, 0);
        this.cardHeight = (int) (cardWidth * 1.15);
        setHasStableIds(true);
    }

    public MovieCardAdapter(Context context, ArrayList movies, ClickListener listener) {
        // Same sizing and preference read as type 3; items here are bound as MovieItem.
        this.viewType   = 2;
        this.items      = movies;
        this.listener   = listener;

        int column = DeviceUtils.isTvBox(context) ? 8 : 7;
        new ProfileInstaller(context);
        SharedPreferences preferences = context.getSharedPreferences(
                "APPLICATION_ID_sp_lantevik", Context.MODE_PRIVATE);
        this.showTitle  = preferences.getBoolean("ui_card_title", true);
        this.cardWidth  = DeviceUtils.getColumnWidth( context, column, 0);
        this.cardHeight = (int) (cardWidth * 1.15);
        setHasStableIds(true);
    }

    // -------------------------------------------------------------------------
    //  RecyclerView.Adapter overrides
    // -------------------------------------------------------------------------

    @Override
    public int getItemCount() {
        // Every branch returns the full list size.
        switch ( viewType ) {
            case 3: return items.size();
            case 2: return items.size();
            case 1: return items.size();
            case 0: return items.size();
            default: return items.size();
        }
    }

    /**
     * Each type, including the final return, uses the position as id. The id names a slot, so
     * inserting or removing items shifts which item each id refers to.
     */
    @Override
    public long getItemId(int position) {
        switch (viewType) {
            case 0:
                return position;
            case 1:
                return position;
            case 2:
                return position;
        }
        return position;
    }

    /**
     * The default branch builds type 3, and all four types inflate row_list_movie. Types 3 and 2
     * receive the card size when the holder is made, while types 1 and 0 have it applied on each
     * bind.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch ( this.viewType ) {
            default: {
                return new MovieRatingViewHolder(
                        PreferenceReader.inflate(parent, R.layout.row_list_movie,
                                parent, false),
                        cardWidth, cardHeight);
            }
            case 2: {
                return new MovieRatingHolder(
                        PreferenceReader.inflate(parent, R.layout.row_list_movie,
                                parent, false),
                        cardWidth, cardHeight);
            }
            case 1: {
                return new CompactMovieHolder(
                        PreferenceReader.inflate(parent, R.layout.row_list_movie,
                                parent, false));
            }
            case 0: {
                return new MovieStarViewHolder(
                        PreferenceReader.inflate(parent, R.layout.row_list_movie,
                                parent, false));
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        switch ( viewType ) {
            case 3:
                // Title visibility is set on every bind, so a recycled row follows showTitle
                // instead of its previous state.
                final MovieRatingViewHolder ratingViewHolder = (MovieRatingViewHolder) holder;
                final SeriesItem seriesItem1 = (SeriesItem) items.get(position);

                // Text
                ratingViewHolder.titleText.setVisibility(
                        Boolean.TRUE.equals(showTitle) ? View.VISIBLE : View.GONE);
                ratingViewHolder.titleText
                        .setText(seriesItem1.title);
                String rating2 = seriesItem1.rating;
                // A rating of exactly "0" hides the stars; any other value, even empty, is
                // displayed, and the stars are shown again when the row is recycled.
                if (rating2.isEmpty() || !rating2.equals("0")) {
                    ratingViewHolder.starLayout.setVisibility(View.VISIBLE);
                    ratingViewHolder.ratingText.setText(rating2);
                }else {
                    ratingViewHolder.starLayout.setVisibility(View.GONE);
                }
                try { // Load image
                    String imageUrl2 = seriesItem1.imageUrl;
                    if (imageUrl2 != null && !imageUrl2.isEmpty()) {
                        // The request is given the card size, placeholder_vertical twice and then
                        // the poster view. A null or empty URL, or any exception while building
                        // it, sets placeholder_vertical directly. Types 3 and 2 also call b(),
                        // which types 1 and 0 do not.
                        gf.g0_2 mucv = gf.a0_2.d().e(imageUrl2);
                        mucv.b.a(
                                cardWidth, cardHeight);
                        mucv.a();
                        mucv.b();
                        mucv.h(R.drawable.placeholder_vertical);
                        mucv.d(R.drawable.placeholder_vertical);
                        mucv.f(ratingViewHolder.poster, null);
                    } else {
                        ratingViewHolder.poster.setImageResource(R.drawable.placeholder_vertical);
                    }
                } catch (Exception e) {
                    ratingViewHolder.poster.setImageResource(R.drawable.placeholder_vertical);
                }

                // Each type passes its own number to ClickDispatcher: 28 here, 20 for type 2, 19
                // for type 1 and 18 for type 0.
                ratingViewHolder.card.setOnClickListener(new ClickDispatcher(
                        28,
                        this,
                        ratingViewHolder
                ));

                break;

            case 2:
                // Same steps as type 3, with MovieItem data and click number 20.
                final MovieRatingHolder ratingHolder = (MovieRatingHolder) holder;
                final MovieItem movieItem1 = (MovieItem) items.get(position);
                // Text
                ratingHolder.titleText
                        .setVisibility( Boolean.TRUE.equals(showTitle) ? View.VISIBLE : View.GONE);
                ratingHolder.titleText
                        .setText(movieItem1.title);
                // rating is read before the try block, so it must be non-null.
                String rating1 = movieItem1.rating;
                if (rating1.isEmpty() || !rating1.equals("0")) {
                    ratingHolder.starLayout.setVisibility(View.VISIBLE);
                    ratingHolder.ratingText.setText(rating1);
                } else {
                    ratingHolder.starLayout.setVisibility(View.GONE);
                }
                try { // Load image
                    String imageUrl1 = movieItem1.imageUrl;
                    if (imageUrl1 != null && !imageUrl1.isEmpty()) {
                        gf.g0_2 smcv = gf.a0_2.d().e(imageUrl1);
                        smcv.b.a(
                                cardWidth, cardHeight);
                        smcv.a();
                        smcv.b();
                        smcv.h(R.drawable.placeholder_vertical);
                        smcv.d(R.drawable.placeholder_vertical);
                        smcv.f(ratingHolder.poster, null);
                    } else {
                        ratingHolder.poster.setImageResource(R.drawable.placeholder_vertical);
                    }
                } catch (Exception e) {
                    ratingHolder.poster.setImageResource(R.drawable.placeholder_vertical);
                }

                ratingHolder.card.setOnClickListener(new ClickDispatcher(
                        20,
                        this,
                        ratingHolder
                ));

                break;

            case 1:
                CompactMovieHolder movieHolder = (CompactMovieHolder) holder;
                final SeriesItem seriesItem = (SeriesItem) items.get(position);
                // Layout
                movieHolder.poster.setScaleType( ImageView.ScaleType.CENTER_CROP);
                // Types 1 and 0 size poster and card on each bind at plain cardWidth by
                // cardHeight, without the 1.1 stretch used by the home banners.
                movieHolder.poster.setLayoutParams( new RelativeLayout.LayoutParams(
                        cardWidth, cardHeight
                ));

                movieHolder.movieCard.setLayoutParams( new RelativeLayout.LayoutParams(
                        cardWidth, cardHeight
                ));
                // Text
                movieHolder.title.setVisibility(
                        Boolean.TRUE.equals(showTitle) ? View.VISIBLE : View.GONE);
                movieHolder.title.setText(seriesItem.title);
                String rating = seriesItem.rating;
                // An empty rating still shows the star row, with blank text.
                if (rating.isEmpty() || !rating.equals("0")) {
                    movieHolder.ratingStars.setVisibility(View.VISIBLE);
                    movieHolder.rating.setText(rating);
                } else {
                    movieHolder.ratingStars.setVisibility(View.GONE);
                }
                try { // Load image
                    String imageUrl = seriesItem.imageUrl;
                    if (imageUrl != null && !imageUrl.isEmpty()) {
                        gf.g0_2 mcv = gf.a0_2.d().e(imageUrl);
                        mcv.b.a(
                                cardWidth, cardHeight);
                        mcv.a();
                        mcv.h(R.drawable.placeholder_vertical);
                        mcv.d(R.drawable.placeholder_vertical);
                        mcv.f(movieHolder.poster, null);
                    } else {
                        movieHolder.poster.setImageResource(R.drawable.placeholder_vertical);
                    }
                } catch (Exception e) {
                    movieHolder.poster.setImageResource(R.drawable.placeholder_vertical);
                }

                movieHolder.movieCard.setOnClickListener(new ClickDispatcher(
                        19,
                        this,
                        movieHolder
                ));
                break;

            case 0:
                // Same steps as type 1, with MovieItem data, MovieStarViewHolder views and click
                // number 18.
                final MovieStarViewHolder starViewHolder = (MovieStarViewHolder) holder;
                final MovieItem movieItem = (MovieItem) items.get(position);
                // Layout
                starViewHolder.poster.setScaleType( ImageView.ScaleType.CENTER_CROP);
                starViewHolder.poster.setLayoutParams( new RelativeLayout.LayoutParams(
                        cardWidth, cardHeight
                ));
                starViewHolder.card.setLayoutParams( new RelativeLayout.LayoutParams(
                        cardWidth, cardHeight
                ));
                // Text
                starViewHolder.title.setVisibility(
                        Boolean.TRUE.equals(showTitle) ? View.VISIBLE : View.GONE);
                starViewHolder.title.setText(movieItem.title);
                String rating3 = movieItem.rating;
                if (rating3.isEmpty() || !rating3.equals("0")) {
                    starViewHolder.starLayout.setVisibility(View.VISIBLE);
                    starViewHolder.rating.setText(rating3);
                }else {
                    starViewHolder.starLayout.setVisibility(View.GONE);
                }
                try { // Load image
                    String imageUrl = movieItem.imageUrl;
                    if (imageUrl != null && !imageUrl.isEmpty()) {
                        gf.g0_2 ccv = gf.a0_2.d().e(imageUrl);
                        ccv.b.a(
                                cardWidth, cardHeight);
                        ccv.a();
                        ccv.h(R.drawable.placeholder_vertical);
                        ccv.d(R.drawable.placeholder_vertical);
                        ccv.f(starViewHolder.poster, null);
                    } else {
                        starViewHolder.poster.setImageResource(R.drawable.placeholder_vertical);
                    }
                } catch (Exception e) {
                    starViewHolder.poster.setImageResource(R.drawable.placeholder_vertical);
                }

                starViewHolder.card.setOnClickListener(new ClickDispatcher(
                        18,
                        this,
                        starViewHolder
                ));
                break;
        }
    }
}
