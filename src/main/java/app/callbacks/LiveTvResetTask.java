/*
 * Runs one of three actions on a LiveTvActivity, chosen by an integer type fixed at construction.
 * Type 0 resets paging and loading state, type 1 loads channels, and any other value starts a
 * ModalTask.
 */
package app.callbacks;

import app.account.ModalTask;
import lantevik.streambox.activity.LiveTvActivity;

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
        LiveTvActivity liveTvActivity = this.activity;
        switch (i) {
            case 0:
                // All three flags are cleared and page set to 1 before the follow-up calls run, so
                // channel counting, filter state and playback start from a fresh first page.
                liveTvActivity.hasReachedEnd = Boolean.FALSE;
                liveTvActivity.isLoading = Boolean.FALSE;
                liveTvActivity.isRefreshing = Boolean.FALSE;
                liveTvActivity.page = 1;
                liveTvActivity.countFilteredChannels();
                liveTvActivity.updateFilterState(false);
                liveTvActivity.playChannel();
                return;
            case 1:
                liveTvActivity.loadChannels();
                return;
            default:
                final LiveTvRunnable actionCallback = new LiveTvRunnable(liveTvActivity, 0);
                // The mode passed is 4 on playlist pages and 1 otherwise, and a LiveTvRunnable of
                // type 0 is passed along with it.
                new ModalTask(
                        liveTvActivity,
                        liveTvActivity.pageType.equals("playlist") ? 4 : 1,
                        actionCallback
                ).execute();
                return;
        }
    }
}
