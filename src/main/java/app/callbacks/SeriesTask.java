/*
 * Runs a step for the series screen chosen by mode: mode 0 resets paging and reloads categories,
 * mode 1 loads items, and any other mode runs ModalTask in mode 3 with an ItemCallback in mode 0.
 */
package app.callbacks;

import java.util.ArrayList;

import lantevik.streambox.activity.SeriesActivity;
import lantevik.streambox.utils.helper.ItemCollector;
import lantevik.streambox.utils.helper.LocalDataHelper;

import app.account.ModalTask;

public final class SeriesTask implements Runnable {

    public final int mode;
    public final SeriesActivity activity;

    public SeriesTask(SeriesActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0:
                // Paging state goes back to a first-page start before the categories are reloaded.
                activity.isOver = Boolean.FALSE;
                activity.isScroll = Boolean.FALSE;
                activity.isLoading = Boolean.FALSE;
                activity.page = 1;
                activity.itemCount = 0;
                // For category 0, itemCount becomes the number of locally stored items for
                // categoryId; with a null or empty id, or with any other category, it stays 0.
                if (activity.selectedCategory == 0){
                    LocalDataHelper localDB = new LocalDataHelper(activity, 0);
                    String categoryId = activity.categoryId;
                    ArrayList list = new ArrayList<>();
                    if (categoryId != null && !categoryId.isEmpty()) {
                        // A failing query is swallowed, so itemCount is the size of the list as
                        // the failed query left it.
                        try {
                            localDB.query(new ItemCollector(2, categoryId, list));
                        } catch (Exception e) {
                        }
                    }
                    activity.itemCount = list.size();
                }
                activity.setLoading(false);
                activity.loadCategories();
                break;
            case 1:
                activity.loadItems();
                break;
            default:
                new ModalTask(activity, 3, new ItemCallback(activity, 0)).execute();
                break;
        }
    }
}
