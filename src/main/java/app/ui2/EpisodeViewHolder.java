/*
 * Holds the views of one episode row: poster, title, rating bar, duration, watch progress bar and
 * the clickable row layout. It also holds the download status area with its text, download icon
 * and cancel icon. All are found once by id in the constructor and kept in final fields.
 * EpisodeAdapter sets their content, visibility and listeners on every bind, including clearing
 * handlers on rows that reuse the holder.
 */
package app.ui2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import latvtuya.appcom.R;

public final class EpisodeViewHolder extends RecyclerView.ViewHolder {

    public final ImageView cancelIcon;
    public final TextView durationText;
    public final ImageView downloadIcon;
    public final LinearLayout downloadStatusLayout;
    public final TextView downloadStatusText;
    public final RelativeLayout episodeLayout;
    public final ImageView episodeImage;
    public final TextView episodeText;
    public final ProgressBar progressBar;
    public final RatingBar ratingBar;

    public EpisodeViewHolder(@NonNull View itemView) {
        super(itemView);
        episodeImage = itemView.findViewById(R.id.iv_episodes);
        episodeText = itemView.findViewById(R.id.tv_episodes);
        ratingBar = itemView.findViewById(R.id.rb_episodes_list);
        durationText = itemView.findViewById(R.id.tv_duration);
        episodeLayout = itemView.findViewById(R.id.rl_episodes);
        progressBar = itemView.findViewById(R.id.pr_episodes);
        downloadStatusLayout = itemView.findViewById(R.id.ll_download_status);
        downloadStatusText = itemView.findViewById(R.id.tv_download_status);
        downloadIcon = itemView.findViewById(R.id.iv_episode_download);
        cancelIcon = itemView.findViewById(R.id.iv_episode_cancel);
    }
}
