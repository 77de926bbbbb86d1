/*
 * Routes clicks on LiveTvActivity controls to one of five actions chosen by an integer type fixed
 * at construction. Type 0 closes the screen, 1 loads more channels, 2 shows a dialog, 3 opens
 * search, and any other value opens category filtering. All state is read from and written to the
 * activity passed in.
 */
package app.callbacks;

import android.content.Intent;
import android.view.View;

import app.dialogs.DialogHelper;
import lantevik.streambox.activity.FilterCategoriesActivity;
import lantevik.streambox.activity.LiveTvActivity;
import lantevik.streambox.activity.SearchActivity;

public final class LiveTvClickListener implements View.OnClickListener {

    public final int type;
    public final LiveTvActivity activity;

    public LiveTvClickListener(LiveTvActivity liveTvActivity, int i) {
        this.type = i;
        this.activity = liveTvActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.type;
        LiveTvActivity liveTvActivity = this.activity;
        switch (i) {
            case 0:
                liveTvActivity.finish();
                return;
            case 1:
                // Loading more applies only when sortType is 0, and it is skipped while
                // hasReachedEnd or isRefreshing is TRUE, so a second click during a load starts
                // nothing. Boolean.TRUE.equals treats a null flag as false.
                if (liveTvActivity.sortType == 0) {
                    if (!Boolean.TRUE.equals(liveTvActivity.hasReachedEnd) && !Boolean.TRUE.equals(liveTvActivity.isRefreshing)) {
                        // The flags are raised before loadChannels is called, so anything that
                        // reads them during the load sees a load in progress.
                        liveTvActivity.isRefreshing = Boolean.TRUE;
                        liveTvActivity.isLoading = Boolean.TRUE;
                        liveTvActivity.pendingScroll = true;
                        liveTvActivity.updateFilterState(true);
                        liveTvActivity.loadChannels();
                        return;
                    }
                    return;
                }
                return;
            case 2:
                // The dialog receives a LiveTvRunnable of type 5 as its callback.
                DialogHelper.showDialog(
                        liveTvActivity,
                        1,
                        new LiveTvRunnable(liveTvActivity, 5)
                );
                return;
            case 3:
                Intent intent = new Intent(liveTvActivity, SearchActivity.class);
                // A pageType of "playlist" sends the page extra "LivePlaylist", and any other
                // value sends "Live".
                if (liveTvActivity.pageType.equals("playlist")) {
                    intent.putExtra("page", "LivePlaylist");
                } else {
                    intent.putExtra("page", "Live");
                }
                liveTvActivity.startActivity(intent);
                return;
            default:
                // Types 4 and above, as well as negative types, reach this branch, which asks for
                // live categories through the activity's searchLauncher.
                Intent filterIntent = new Intent(liveTvActivity, FilterCategoriesActivity.class);
                filterIntent.putExtra("cat_type", "live");
                liveTvActivity.searchLauncher.a(filterIntent);
                return;
        }
    }
}
