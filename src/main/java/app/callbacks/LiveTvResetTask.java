package app.callbacks;

import app.account.ModalTask;
import lantevik.streambox.activity.LiveTvActivity;

/**
 * Runs one of three LiveTv actions chosen by type: 0 resets paging, 1 loads channels, anything
 * else opens a modal.
 */
public final class LiveTvResetTask implements Runnable {

    public final int type;
    public final LiveTvActivity activity;

    public LiveTvResetTask(LiveTvActivity liveTvActivity, int i) {
        this.type = i;
        this.activity = liveTvActivity;
    }

    @Override
    public final void run() {
        int i = this.type;
        final int i2 = 1;
        LiveTvActivity liveTvActivity = this.activity;
        switch (i) {
            case 0:
                Boolean bool = Boolean.FALSE;
                liveTvActivity.hasReachedEnd = bool;
                liveTvActivity.isLoading = bool;
                liveTvActivity.isRefreshing = bool;
                // Paging restarts at 1 after the flags are cleared, so the next load is treated as
                // the first page.
                liveTvActivity.page = 1;
                liveTvActivity.countFilteredChannels();
                liveTvActivity.updateFilterState(false);
                liveTvActivity.playChannel();
                return;
            case 1:
                int i3 = LiveTvActivity.REQUEST_NONE;
                liveTvActivity.loadChannels();
                return;
            default:
                final LiveTvActivity liveTvActivity2 = liveTvActivity;
                final LiveTvRunnable actionCallback = new LiveTvRunnable(liveTvActivity2, 0);
                new ModalTask(
                        liveTvActivity2,
                        liveTvActivity2.pageType.equals("playlist") ? 4 : i2,
                        actionCallback
                ).execute();
                return;
        }
    }
}
