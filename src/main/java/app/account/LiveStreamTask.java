package app.account;

import interfaces.ResultCallback;
import lantevik.streambox.activity.LiveTvActivity;

/**
 * A page of the live TV grid: the live channel loader giving MovieItem cards.
 */
public final class LiveStreamTask extends LiveStreamsTask {

    public LiveStreamTask(LiveTvActivity activity, int page, String categoryId, int sortType, ResultCallback callback) {
        super(activity, page, categoryId, sortType, callback);
        // Kind 0 makes the loader build MovieItem cards for the grid instead of LiveChannel.
        itemKind = 0;
    }
}
