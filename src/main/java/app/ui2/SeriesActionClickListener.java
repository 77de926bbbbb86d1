/*
 * Handles clicks on an episode row in three ways chosen by an action code: open the episode
 * through the activity's episode handler, cancel that episode's running download, or hand the
 * episode to the adapter's callback. Every branch does nothing when the adapter has no callback or
 * b() gives -1.
 */
package app.ui2;

import android.content.Intent;
import android.view.View;

import androidx.nemosofts.material.Toasty;

import java.util.ArrayList;

import latvtuya.appcom.R;

import lantevik.streambox.activity.DetailsSeriesActivity;
import lantevik.streambox.activity.DownloadService;

import app.callbacks.EpisodeCallback;

public final class SeriesActionClickListener implements View.OnClickListener {

    public final int action;
    public final EpisodeAdapter episodeAdapter;
    public final EpisodeViewHolder row;

    public SeriesActionClickListener(EpisodeAdapter episodeAdapter, EpisodeViewHolder row, int action) {
        this.action = action;
        this.episodeAdapter = episodeAdapter;
        this.row = row;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0:
                EpisodeCallback callback = episodeAdapter.callback;
                if (callback != null) {
                    int p = row.b();
                    if (p != -1) {
                        model.EpisodeItem episode = episodeAdapter.items.get(p);
                        // Only the row position is passed to the handler.
                        callback.activity.episodeHandler.handlePosition(p);
                    }
                }
                break;
            case 1:
                EpisodeCallback cb = episodeAdapter.callback;
                if (cb != null) {
                    int p = row.b();
                    if (p != -1) {
                        model.EpisodeItem episode = episodeAdapter.items.get(p);
                        DetailsSeriesActivity activity = cb.activity;
                        if (episode != null) {
                            String episodeId = episode.id;
                            // Cancelling is requested only when downloads are enabled on the
                            // activity and this episode id is currently downloading; otherwise the
                            // click does nothing.
                            if (activity.downloadEnabled && DetailsSeriesActivity.isDownloading(episodeId)) {
                                Intent intent = new Intent(activity, DownloadService.class);
                                // The service receives the cancel action with the episode id as
                                // stream_id.
                                intent.setAction("com.mydownload.action.CANCEL_SINGLE");
                                intent.putExtra("stream_id", episodeId);
                                activity.startService(intent);
                                Toasty.makeText(activity, activity.getString(R.string.download_cancelled), 3);
                                EpisodeAdapter adapter = activity.episodeAdapter;
                                if (adapter != null) {
                                    // The adapter is refreshed with a new list copied from
                                    // DownloadService.downloads rather than the service's own
                                    // collection.
                                    adapter.updateDownloads(new ArrayList<>(DownloadService.downloads));
                                }
                            }
                        }
                    }
                }
                break;
            default:
                EpisodeCallback cb2 = episodeAdapter.callback;
                if (cb2 != null) {
                    int p = row.b();
                    if (p != -1) {
                        cb2.onEpisodeSelected(episodeAdapter.items.get(p));
                    }
                }
                break;
        }
    }
}
