package app.callbacks;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import java.util.ArrayList;

import al.LiveChannel;
import app.config.AppConfig;
import app.dialogs.ActionCallback;
import app.ui2.CategoryAdapter;
import app.ui2.IndexSelectListener;
import app.ui2.PositionSelectListener;
import lantevik.streambox.activity.ExoPlayerLiveActivity;
import lantevik.streambox.activity.LiveTvActivity;
import interfaces.ResultCallback;
import latvtuya.appcom.R;
import model.CardItem;
import model.Category;
import zk.ProgressListener;

/**
 * The live TV screen's callbacks, by kind: 0 a channel tapped (and the categories loaded, after
 * favourites, all, recently watched and recently added), 1 and 2 a page of channels loaded, 2 the
 * parental password accepted, 3 the category filter closed, 4 progress, 5 the sort order chosen.
 */
public final class LiveTvRunnable implements IndexSelectListener, PositionSelectListener, ActionCallback,
        ActivityResultCallback, ProgressListener, ResultCallback {

    public final LiveTvActivity activity;
    public final int kind;

    public LiveTvRunnable(LiveTvActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    // Plays the tapped channel with the loaded page as the player's channel list.
    @Override
    public void onSelect(int index) {
        // The static channelList is rebuilt from the loaded page, so index points at the same
        // channel. Every item must be a CardItem.
        AppConfig.channelList.clear();
        for (Object o : activity.items) {
            CardItem item = (CardItem) o;
            AppConfig.channelList.add(new LiveChannel(item.streamId, item.name, item.imageUrl, item.categoryId));
        }
        AppConfig.position = index;
        Intent intent = new Intent(activity, ExoPlayerLiveActivity.class);
        // A category of the default sort lets the player load the next pages itself.
        intent.putExtra("enable_live_paging", true);
        intent.putExtra("pageType", activity.pageType);
        intent.putExtra("cat_id", activity.categoryId);
        // The "isPage" extra carries the sort type.
        intent.putExtra("isPage", activity.sortType);
        activity.startActivity(intent);
    }

    @Override
    public void onPositionSelected(int position) {
        activity.selectCategory(position);
    }

    // Kind 0: the categories; kinds 1 and 2: a page of channels.
    @Override
    public void onResult(ArrayList list, String status) {
        if (kind == 0) {
            activity.categoryProgressBar.setVisibility(View.GONE);
            activity.categories.clear();
            // pageType must not be null. A playlist gets only the server's categories.
            if (!activity.pageType.equals("playlist")) {
                // Favourites, all channels, recently watched and recently added come first.
                activity.categories.add(new Category("01", activity.getString(R.string.favourite)));
                activity.categories.add(new Category("0", activity.getString(R.string.all_channels)));
                activity.categories.add(new Category("02", activity.getString(R.string.recently)));
                activity.categories.add(new Category("03", activity.getString(R.string.recently_add)));
            }
            activity.categories.addAll(list);
            activity.categoryAdapter = new CategoryAdapter(activity, activity.categories, this);
            activity.categoryRecyclerView.setAdapter(activity.categoryAdapter);
            // The category asked for by the screen that opened this one, else the selected one.
            int index = Math.min(activity.selectedIndex, activity.categories.size() - 1);
            for (int i = 0; i < activity.categories.size(); i++) {
                // Live categories are matched on categoryId, not id. The last match wins.
                if (((Category) activity.categories.get(i)).categoryId.equals(activity.categoryId)) index = i;
            }
            // index is negative only when there are no categories, or when selectedIndex is
            // negative and no category matched. The empty state then shows instead.
            if (index < 0) {
                activity.progressBar.setVisibility(View.GONE);
                activity.updateEmptyState();
            } else {
                activity.selectCategory(index);
            }
            return;
        }
        // Every kind other than 0 is treated as a page of channels.
        activity.progressBar.setVisibility(View.GONE);
        activity.isRefreshing = false;
        LiveTvActivity.onChannelsLoaded(activity, status, list);
        activity.updateFilterState(false);
    }

    // Kind 2 loads the locked category's channels, kind 5 reloads with the new sort order.
    @Override
    public void onPrimary() {
        // Every kind other than 2 reselects the current category.
        if (kind == 2) {
            activity.loadChannels();
        } else {
            activity.selectCategory(activity.selectedIndex);
        }
    }

    // A changed category filter reloads the categories.
    @Override
    public void onActivityResult(Object result) {
        // Only a RESULT_OK result reloads; anything else leaves the list as it is.
        if (((ActivityResult) result).o == Activity.RESULT_OK) {
            activity.categoryProgressBar.setVisibility(View.VISIBLE);
            new LiveTvResetTask(activity, 2).run();
        }
    }

    @Override
    public void onProgress(int progress) {
        // Progress of 100 or more hides the bar.
        activity.progressBar.setVisibility(progress < 100 ? View.VISIBLE : View.GONE);
    }
}
