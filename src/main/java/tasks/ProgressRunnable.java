/*
 * Polls download progress for a details screen. Kind 18 asks DetailsMovieActivity to refresh its
 * progress once. Any other kind gives the series episode adapter a snapshot of
 * DownloadService.downloads and reposts itself on the activity's handler one second later.
 */
package tasks;

import java.util.ArrayList;

import lantevik.streambox.activity.DetailsMovieActivity;
import lantevik.streambox.activity.DetailsSeriesActivity;
import lantevik.streambox.activity.DownloadService;

// The once-a-second download poll of a details screen: the movie's (18) or the episodes' progress.
public final class ProgressRunnable implements Runnable {
    public final Object activity;
    public final int kind;

    public ProgressRunnable(Object activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 18) {
            ((DetailsMovieActivity) activity).updateDownloadProgress();
        } else {
            DetailsSeriesActivity a = (DetailsSeriesActivity) activity;
            // The adapter gets a new list copied from the shared downloads list.
            if (a.episodeAdapter != null) a.episodeAdapter.updateDownloads(new ArrayList<>(DownloadService.downloads));
            a.handler.postDelayed(this, 1000);
        }
    }
}
