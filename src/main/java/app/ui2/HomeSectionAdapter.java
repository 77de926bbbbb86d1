/*
 * Feeds one of four rows to a RecyclerView: settings icons (3), category menu (2), series banners
 * (1) or movie banners (0), chosen by which constructor is called. The constructor fixes the type,
 * list, listener and card size, and each override then switches on that stored type, not on the
 * type RecyclerView passes in. onCreateViewHolder builds the matching holder, and onBindViewHolder
 * casts it back, fills text, rating and images, and attaches a click listener that receives this
 * adapter, so the listener can reach the items and listener fields. The list reference is kept as
 * given, so later changes to it appear on the next bind.
 */
package app.ui2;

import android.content.Context;
import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.nemosofts.utils.DeviceUtils;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import callbacks.SettingCallback;
import app.listeners2.ResultCallback;
import app.ui.ClickDispatcher;
import dispatch.DispatchListener;
import model.CategoryItem;
import model.MovieItem;
import model.SeriesItem;
import latvtuya.appcom.R;
import lantevik.streambox.activity.SettingActivity;
import app.data.PreferenceReader;
import menu.CategoryClickListener;

public final class HomeSectionAdapter extends RecyclerView.Adapter {

    /**
     * Set by each constructor to 0, 1, 2 or 3 and never changed, so one adapter instance always
     * shows a single kind of row.
     */
    public final int viewType;

    /**
     * Holds the listener for the current type.
     * <ul>
     *   <li>Type 0 → {@link MovieItem} list, listener: {@link OnIndexSelectedListener}</li>
     *   <li>Type 1 → {@link SeriesItem} list, listener: {@link PositionListener}</li>
     *   <li>Type 2 → {@link CategoryItem} list, listener: {@link DispatchListener}</li>
     *   <li>Type 3 → {@link CategoryItem} list, listener: {@link SettingCallback}</li>
     * </ul>
     */
    public final Object listener;

    /**
     * Pixel size applied to cards on every bind and computed once in the constructor, so a later
     * orientation change does not alter the column count until a new adapter is built.
     */
    public final int     cardWidth, cardHeight;
    /**
     * Raw list whose element type must match viewType: CategoryItem for 3 and 2, SeriesItem for 1,
     * MovieItem for 0. onBindViewHolder casts without checking, so a mismatch throws
     * ClassCastException.
     */
    public final ArrayList items;

    // -------------------------------------------------------------------------
    //  Constructors
    // -------------------------------------------------------------------------

    /**
     * Settings adapter (type 3).
     *
     * @param activity screen activity for computing card dimensions.
     * @param settings data list.
     * @param callback item-click listener.
     */
    public HomeSectionAdapter(SettingActivity activity, ArrayList settings, SettingCallback callback) {
        // Four columns, height 60% of width: a column width of 300 gives (int) (300 × 0.6) = 180.
        // Stable ids stay off for this type.
        this.viewType  = 3;
        this.items     = settings;
        this.listener  = callback;
        this.cardWidth = DeviceUtils.getColumnWidth(
                activity, 4, 0);
        this.cardHeight = (int) (cardWidth * 0.6);
    }

    /**
     * Series banner adapter (type 1).
     *
     * @param context  screen context for computing card dimensions.
     * @param series   data list.
     * @param callback item-click listener.
     */
    public HomeSectionAdapter(Context context, ArrayList series, PositionListener callback) {
        // Three columns in landscape, two otherwise, then 94% of that width and a height of one
        // third: a column width of 500 becomes 470 wide and 470 / 3 = 156 high, by integer
        // division.
        this.viewType = 1;
        this.items    = series;
        this.listener = callback;

        int cols = context.getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_LANDSCAPE ? 3 : 2;
        this.cardWidth  = (int) (DeviceUtils.getColumnWidth( context, cols, 0 ) * 0.94);
        this.cardHeight = cardWidth / 3;
        // Kept in the constructor because RecyclerView rejects this change once the adapter has
        // registered observers.
        setHasStableIds(true);
    }

    /**
     * Category menu adapter (type 2).
     *
     * @param context  screen context for computing card dimensions.
     * @param menus    data list.
     * @param callback dispatch listener.
     */
    public HomeSectionAdapter(Context context, ArrayList menus, DispatchListener callback) {
        // Four columns with a height of one third of the width: 300 wide gives 100 high. Ids come
        // from the base adapter.
        this.viewType  = 2;
        this.items     = menus;
        this.listener  = callback;
        this.cardWidth  = DeviceUtils.getColumnWidth(
                context, 4, 0);
        this.cardHeight = cardWidth / 3;
    }

    /**
     * Movie banner adapter (type 0).
     *
     * @param context  screen context for computing card dimensions.
     * @param movies   data list.
     * @param callback item-click listener.
     */
    public HomeSectionAdapter(Context context, ArrayList movies, OnIndexSelectedListener callback) {
        this.viewType     = 0;
        this.items       = movies;
        this.listener   = callback;

        int cols = context.getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_LANDSCAPE ? 3 : 2;
        // Worked example: a landscape column width of 400 gives (int) (400 × 0.94) = 376 wide and
        // 376 / 3 = 125 high; binding later draws the poster at (int) (125 × 1.1) = 137.
        this.cardWidth  = (int) (DeviceUtils.getColumnWidth( context, cols, 0 ) * 0.94);
        this.cardHeight = cardWidth / 3;
        setHasStableIds(true);
    }

    // -------------------------------------------------------------------------
    //  RecyclerView.Adapter overrides
    // -------------------------------------------------------------------------

    @Override
    public int getItemCount() {
        // Every branch returns the full list size; no type adds header or footer rows.
        switch ( viewType ) {
            case 3: return items.size();
            case 1: return items.size();
            case 0: return items.size();
            case 2: return items.size();
            default: return items.size();
        }
    }

    /**
     * Only the two banner types, which enabled stable ids, use the position as id. The id names a
     * slot, so after an insert or removal the same id points at a different item. Types 2 and 3
     * fall through to the base adapter, which returns RecyclerView.NO_ID.
     */
    @Override
    public long getItemId(int position) {
        switch (viewType) {
            case 0:
                return position;
            case 1:
                return position;
        }
        return super.getItemId(position);
    }

    /**
     * Switches on the stored type and ignores the viewType argument, which is always 0 here
     * because getItemViewType is not overridden. The default branch serves type 3. The settings
     * and menu holders get their views assigned after construction, while MovieCardHolder looks up
     * its own views in its constructor.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch ( this.viewType ) {
            default:
                // Settings rows and menu rows use different layouts but the same three view ids.
                View row3 = PreferenceReader.inflate(parent, R.layout.row_list_setting,
                        parent, false );
                IconViewHolder viewHolder = new IconViewHolder(row3);
                viewHolder.layout = row3.findViewById(R.id.rl_setting);
                viewHolder.label = row3.findViewById(R.id.tv_setting);
                viewHolder.icon = row3.findViewById(R.id.iv_setting);
                return viewHolder;

            case 2:
                View row2 = PreferenceReader.inflate(parent, R.layout.row_list_menu,
                        parent, false );
                MenuHolder menuHolder = new MenuHolder( row2 );
                menuHolder.layout = row2.findViewById(R.id.rl_setting);
                menuHolder.label = row2.findViewById(R.id.tv_setting);
                menuHolder.icon = row2.findViewById(R.id.iv_setting);
                return menuHolder;

            // Series and movie banners share one layout but use different holder classes, and
            // onBindViewHolder relies on that difference when it casts.
            case 1: {
                return new MovieCardHolder(
                        PreferenceReader.inflate(parent, R.layout.row_list_movie_banner,
                                parent, false));
            }
            case 0: {
                return new MovieCardViewHolder(
                        PreferenceReader.inflate(parent, R.layout.row_list_movie_banner,
                                parent, false));
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Each branch casts holder and item to the types created for the stored viewType. The
        // click listener is rebuilt on every bind, so it carries the current position or holder
        // rather than one left over from before recycling.
        switch ( viewType ) {
            case 3:
                IconViewHolder iconViewHolder = (IconViewHolder) holder;
                final CategoryItem settingModel3 = (CategoryItem) items.get(position);

                iconViewHolder.label.setText( settingModel3.title );
                // Fresh params are set on every bind, so a recycled row always takes this
                // adapter's size.
                iconViewHolder.layout.setLayoutParams( new RelativeLayout.LayoutParams( cardWidth, cardHeight ));

                // A failing resource lookup is swallowed so that binding still reaches the click
                // listener below.
                try {
                    iconViewHolder.icon.setImageResource( settingModel3.iconResId );
                }catch (Exception e){
                    // the row shows no icon
                }

                // Receives this adapter, the item, its position and 4; the menu branch passes 3
                // instead, which is the only difference between the two listeners.
                iconViewHolder.layout.setOnClickListener(new CategoryClickListener(
                        this,
                        settingModel3,
                        position,
                        4
                ));

                break;

            case 2:
                MenuHolder menuHolder = (MenuHolder) holder;
                final CategoryItem settingModel = (CategoryItem) items.get(position);

                menuHolder.label.setText( settingModel.title );
                menuHolder.layout.setLayoutParams( new RelativeLayout.LayoutParams( cardWidth, cardHeight ));

                try {
                    menuHolder.icon.setImageResource( settingModel.iconResId );
                }catch (Exception e){
                    // the row shows no icon
                }

                menuHolder.layout.setOnClickListener(new CategoryClickListener(
                        this,
                        settingModel,
                        position,
                        3
                ));

                break;

            case 1:
                MovieCardHolder movieHolder = (MovieCardHolder) holder;
                final SeriesItem seriesModel = (SeriesItem) items.get(position);

                movieHolder.poster.setScaleType( ImageView.ScaleType.CENTER_CROP);
                // Poster and card both get height (int) (cardHeight × 1.1), a little taller than
                // the one-third base: 156 becomes 171.
                movieHolder.poster.setLayoutParams( new RelativeLayout.LayoutParams(
                        cardWidth, (int) (cardHeight*1.1))
                );
                movieHolder.movieCard.setLayoutParams( new RelativeLayout.LayoutParams(
                        cardWidth, (int) (cardHeight*1.1))
                );

                movieHolder.title.setText( seriesModel.title );
                // rating is read outside the try block, so it must be non-null or bind throws.
                String rating3 = seriesModel.rating;

                // Only the exact string "0" hides the stars; an empty rating still shows the row
                // with blank text, and "0.0" is shown as it is.
                if ( rating3.isEmpty() || !rating3.equals("0") ) {
                    // Shown again for a row that last held an unrated item.
                    movieHolder.ratingStars.setVisibility(View.VISIBLE);
                    movieHolder.rating.setText(rating3);
                }else {
                    movieHolder.ratingStars.setVisibility(View.GONE);
                }
                try { // Load image
                    // Three requests are built from the same URL. The first two are given
                    // placeholder_vertical twice and then the poster or homePoster view, and the
                    // third gets a ResultCallback carrying this holder and 2. A null or empty URL,
                    // or any exception while building them, puts placeholder_vertical on both
                    // views instead.
                    String imageUrl3 = seriesModel.imageUrl;
                    if (imageUrl3 != null && !imageUrl3.isEmpty()) {
                        gf.g0_2 srv = gf.a0_2.d().e(imageUrl3);
                        srv.h(R.drawable.placeholder_vertical);
                        srv.d(R.drawable.placeholder_vertical);
                        srv.f(movieHolder.poster, null);
                        gf.g0_2 srv2 = gf.a0_2.d().e(imageUrl3);
                        srv2.h(R.drawable.placeholder_vertical);
                        srv2.d(R.drawable.placeholder_vertical);
                        srv2.f(movieHolder.homePoster, null);
                        gf.g0_2 gch = gf.a0_2.d().e(imageUrl3);
                        gch.a();
                        gch.b.a( 100, 100);
                        gch.g(new ResultCallback(movieHolder, 2));
                    } else {
                        movieHolder.poster.setImageResource(R.drawable.placeholder_vertical);
                        movieHolder.homePoster.setImageResource(R.drawable.placeholder_vertical);
                    }
                } catch (Exception e) {
                    movieHolder.poster.setImageResource(R.drawable.placeholder_vertical);
                    movieHolder.homePoster.setImageResource(R.drawable.placeholder_vertical);
                }
                // ClickDispatcher is given 8, this adapter and the holder; the movie branch passes
                // 7.
                movieHolder.movieCard.setOnClickListener(new ClickDispatcher(
                        8,
                        this,
                        movieHolder
                ));

                break;

            case 0:
                // Same steps as the series branch, but with MovieItem data, the backdrop view in
                // place of homePoster, 1 for the ResultCallback and 7 for the click.
                final MovieCardViewHolder cardViewHolder = (MovieCardViewHolder) holder;
                final MovieItem movieItem1 = (MovieItem) items.get(position);

                cardViewHolder.poster.setScaleType( ImageView.ScaleType.CENTER_CROP);
                cardViewHolder.poster.setLayoutParams( new RelativeLayout.LayoutParams(
                        cardWidth, (int) (cardHeight*1.1))
                );

                cardViewHolder.card.setLayoutParams( new RelativeLayout.LayoutParams(
                        cardWidth, (int) (cardHeight*1.1))
                );

                cardViewHolder.title.setText( movieItem1.title );
                String rating = movieItem1.rating;
                if ( rating.isEmpty() || !rating.equals("0") ) {
                    cardViewHolder.starLayout.setVisibility(View.VISIBLE);
                    cardViewHolder.rating.setText(rating);
                }else {
                    // As with series, only the exact string "0" hides the stars.
                    cardViewHolder.starLayout.setVisibility(View.GONE);
                }
                try { // Load image
                    String imageUrl = movieItem1.imageUrl;
                    if (imageUrl != null && !imageUrl.isEmpty()) {
                        gf.g0_2 srv = gf.a0_2.d().e(imageUrl);
                        srv.h(R.drawable.placeholder_vertical);
                        srv.d(R.drawable.placeholder_vertical);
                        srv.f(cardViewHolder.poster, null);
                        gf.g0_2 srv2 = gf.a0_2.d().e(imageUrl);
                        srv2.h(R.drawable.placeholder_vertical);
                        srv2.d(R.drawable.placeholder_vertical);
                        srv2.f(cardViewHolder.backdrop, null);
                        gf.g0_2 gch = gf.a0_2.d().e(imageUrl);
                        gch.a();
                        gch.b.a( 100, 100);
                        gch.g(new ResultCallback(cardViewHolder, 1));
                    } else {
                        cardViewHolder.poster.setImageResource(R.drawable.placeholder_vertical);
                        cardViewHolder.backdrop.setImageResource(R.drawable.placeholder_vertical);
                    }
                } catch (Exception e) {
                    cardViewHolder.poster.setImageResource(R.drawable.placeholder_vertical);
                    cardViewHolder.backdrop.setImageResource(R.drawable.placeholder_vertical);
                }

                cardViewHolder.card.setOnClickListener(new ClickDispatcher(
                        7,
                        this,
                        cardViewHolder
                ));

                break;
        }
    }
}
