/*
 * Feeds a RecyclerView with exactly one row, a BannerViewHolder, whose two inner lists each get
 * their own HomeSectionAdapter: movies on top, series below. Binding ties each section's selected
 * index to an Intent. A movie opens DetailsMovieActivity with its id, title, image, rating and
 * category as extras, and a series opens SeriesActivity for its category. Each bind also stores
 * the holder in banner and starts its auto-scroll.
 */
package app.ui2;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.data.PreferenceReader;

import latvtuya.appcom.R;

import lantevik.streambox.activity.DetailsMovieActivity;
import lantevik.streambox.activity.SeriesActivity;

import model.MovieItem;
import model.SeriesItem;

/**
 * Home list of the Movie UI screen: one row (BannerViewHolder) with the movie banners on top and
 * the series banners below, both scrolling on their own; a movie opens its details, a series its
 * category.
 */
public final class HomeAdapter extends RecyclerView.Adapter<BannerViewHolder> {

    public final Activity activity;
    public final ArrayList<MovieItem> movies;
    public final ArrayList<SeriesItem> series;
    /**
     * Last holder bound; it is assigned only in onBindViewHolder, so it stays null until the first
     * bind.
     */
    public BannerViewHolder banner;

    public HomeAdapter(Activity activity, ArrayList<MovieItem> movies, ArrayList<SeriesItem> series) {
        this.activity = activity;
        this.movies = movies;
        this.series = series;
    }

    @Override
    public int getItemCount() {
        // Fixed at one because both banner lists live inside this single row, so the bound
        // position is always 0.
        return 1;
    }

    @Override
    public BannerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BannerViewHolder(this, PreferenceReader.inflate(parent, R.layout.row_home_banner, parent, false));
    }

    @Override
    public void onBindViewHolder(BannerViewHolder holder, int position) {
        // The lambda looks up movies at tap time, so the index is read against the list as it is
        // then, not as it was at bind.
        holder.topBanner.setAdapter(new HomeSectionAdapter(activity, movies, (OnIndexSelectedListener) index -> {
            MovieItem movie = movies.get(index);
            Intent intent = new Intent(activity, DetailsMovieActivity.class);
            intent.putExtra("stream_id", movie.id);
            intent.putExtra("stream_name", movie.title);
            intent.putExtra("stream_icon", movie.imageUrl);
            intent.putExtra("stream_rating", movie.rating);
            intent.putExtra("cat_id", movie.categoryId);
            activity.startActivity(intent);
        }));
        holder.bottomBanner.setAdapter(new HomeSectionAdapter(activity, series, (PositionListener) index ->
                activity.startActivity(new Intent(activity, SeriesActivity.class).putExtra("cat_id", series.get(index).categoryId))));
        // Stored before auto-scroll starts, so code reaching the holder through banner sees the
        // one now scrolling.
        banner = holder;
        holder.startAutoScroll();
    }
}
