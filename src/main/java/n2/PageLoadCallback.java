package n2;

import java.util.ArrayList;

import app.callbacks.LiveStreamRunnable;
import app.config.AppConfig;
import interfaces.ResultCallback;
import lantevik.streambox.activity.ExoPlayerLiveActivity;

/**
 * Receives a further page of channels for the live player: appends it to the shared channel list,
 * moves the next page on (an empty page, or reaching the category's count, is the last), then runs
 * the waiting action.
 */
public final class PageLoadCallback implements ResultCallback {

    public final ExoPlayerLiveActivity activity;
    public final LiveStreamRunnable onLoaded;

    public PageLoadCallback(ExoPlayerLiveActivity activity, LiveStreamRunnable onLoaded, int kind, boolean unused) {
        this.activity = activity;
        this.onLoaded = onLoaded;
    }

    @Override
    public void onResult(ArrayList list, String status) {
        // Cleared first, whatever the status, so a failed page does not block the next request.
        activity.pageLoading = false;
        if (status.equals("1")) {
            AppConfig.channelList.addAll(list);
            activity.totalPages++;
            // A total of zero means unknown, so then only an empty page ends the paging.
            if (list.isEmpty() || (activity.totalItems > 0 && AppConfig.channelList.size() >= activity.totalItems)) {
                activity.lastPageReached = true;
            }
            if (activity.channelAdapter != null) {
                activity.channelAdapter.notifyDataSetChanged();
            }
        }
        // Runs on failure too, so the waiting action goes ahead whatever the status.
        if (onLoaded != null) {
            onLoaded.run();
        }
    }
}
