/*
 * Handles clicks on the series screen, with one instance per mode. Depending on mode it closes the
 * screen, loads more items, opens an option dialog, opens search for series, or launches the
 * category filter for a result.
 */
package app.callbacks;

import android.content.Intent;
import android.view.View;

import app.dialogs.DialogHelper;

import lantevik.streambox.activity.FilterCategoriesActivity;
import lantevik.streambox.activity.SearchActivity;
import lantevik.streambox.activity.SeriesActivity;

public final class SeriesClickListener implements View.OnClickListener {

    public final SeriesActivity activity;
    public final int mode;

    public SeriesClickListener(SeriesActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 0 :
                activity.finish();
                break;
            case 1:
                // More items load only for category 0, and only while the list is not over and no
                // load is running; the flags are set before loadItems, so further clicks during
                // that load do nothing.
                if (activity.selectedCategory == 0 && !Boolean.TRUE.equals(activity.isOver)
                        && !Boolean.TRUE.equals(activity.isLoading)){
                    activity.isLoading = Boolean.TRUE;
                    activity.isScroll = Boolean.TRUE;
                    activity.isLoadMore = true;
                    activity.setLoading(true);
                    activity.loadItems();
                }
                break;
            case 2:
                // The option dialog in mode 3 hands its choice to ReloadTask in mode 5.
                DialogHelper.showOptionDialog(activity, 3, new ReloadTask(activity, 5));
                break;
            case 3:
                Intent intent = new Intent(activity, SearchActivity.class);
                intent.putExtra("page", "Series");
                activity.startActivity(intent);
                break;
            default:
                // Any mode above 3 opens the series category filter through filterLauncher, so its
                // result comes back through that launcher.
                final Intent filterIntent = new Intent(activity, FilterCategoriesActivity.class);
                filterIntent.putExtra("cat_type", "series");
                activity.filterLauncher.launch(filterIntent);
                break;
        }
    }
}
