/*
 * Shows each VideoItem as a movie card with its title and a fixed vertical placeholder poster, and
 * hides the rating view. Tapping a card starts ExoPlayerActivity in "single" mode with the video's
 * title and URI, using the tapped view's own context.
 */
package adapters;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.data.PreferenceReader;
import app.ui2.MovieTitleViewHolder;
import lantevik.streambox.activity.ExoPlayerActivity;
import latvtuya.appcom.R;
import model.VideoItem;

// The device's videos as cards; a tap plays one.
public final class VideoAdapter extends RecyclerView.Adapter<MovieTitleViewHolder> {
    public final List<VideoItem> items;
    public final Object listener;

    public VideoAdapter(List<VideoItem> items, Object listener) {
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public MovieTitleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MovieTitleViewHolder(PreferenceReader.inflate(parent, R.layout.row_list_movie, parent, false));
    }

    @Override
    public void onBindViewHolder(MovieTitleViewHolder holder, int position) {
        VideoItem video = items.get(position);
        holder.title.setText(video.title);
        // A recycled holder may have shown a rating, so it is hidden on every bind.
        holder.rating.setVisibility(View.GONE);
        // No thumbnail is loaded, and setting the same placeholder on every card also clears any
        // image left by a recycled holder.
        holder.poster.setImageResource(R.drawable.placeholder_vertical);
        holder.card.setOnClickListener(v -> v.getContext().startActivity(
                ExoPlayerActivity.intent(v.getContext(), "single", video.title, video.uri)));
    }
}
