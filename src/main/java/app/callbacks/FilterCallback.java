/*
 * Reacts to the two loads of the filter screen: mode 0 handles the category list and any other
 * mode handles pages of items. onStart runs before a load to show progress, and onResult fills the
 * screen's lists and adapters, treating the message "1" as success. A successful category load
 * selects the first result category and calls loadItems. Item results are appended page by page
 * while the screen's isOver, isScroll and isLoading flags steer paging.
 */
package app.callbacks;

import android.view.View;
import android.widget.EditText;

import java.util.ArrayList;

import app.ui2.CategoryAdapter;
import app.ui2.LiveListAdapter;

import interfaces.LifecycleCallback;
import interfaces.ResultCallback;

import model.Category;

import latvtuya.appcom.R;

import lantevik.streambox.activity.FilterActivity;
import lantevik.streambox.activity.FilterPlaylistActivity;

import common.SearchTextWatcher;

public final class FilterCallback implements LifecycleCallback, ResultCallback {

    public final FilterActivity activity;
    /**
     * 0 selects the category behaviour; every other value selects item paging.
     */
    public final int mode;

    public FilterCallback(FilterActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onStart() {
        switch (mode){
            case 0:
                activity.progressDialog.show();
                break;
            default:
                // The loading view only appears while no items are listed, that is before the
                // first page; later pages are added without it.
                if (activity.itemList.isEmpty()) {
                    activity.loadingView.setVisibility(View.VISIBLE);
                    activity.emptyView.setVisibility(View.GONE);
                }
                break;
        }
    }

    @Override
    public void onResult(ArrayList itemList, String msg) {
        switch (mode){
            case 0:
                // Results that reach a finishing screen are dropped, and so is the progress dialog
                // dismissal.
                if (!activity.isFinishing()) {

                    activity.progressDialog.dismiss();

                    // Only the message "1" counts as success; msg is dereferenced, so it must not
                    // be null.
                    if ( msg.equals("1")) {
                        if (itemList.isEmpty()) {
                            activity.setEmpty();
                        } else {
                            // Three fixed entries, favourite, recently and recently added, sit at
                            // positions 0 to 2, so categories from the result begin at position 3;
                            // a playlist's groups have no such entries and begin at 0.
                            int first = activity instanceof FilterPlaylistActivity ? 0 : 3;
                            if (first == 3) {
                                activity.categoryList.add(new Category("01", activity.getString(R.string.favourite)));
                                activity.categoryList.add(new Category("02", activity.getString(R.string.recently)));
                                activity.categoryList.add(new Category("03", activity.getString(R.string.recently_add)));
                            }
                            activity.categoryList.addAll(itemList);
                            // The paid flag for the whole screen comes from the first result
                            // category alone.
                            activity.isPaid = ((Category) itemList.get(0)).isPaid;

                            // Category clicks go to FilterSelectListener in mode 2.
                            activity.categoryAdapter = new CategoryAdapter(activity, activity.categoryList, new FilterSelectListener(activity, 2));
                            activity.rvCategories.setAdapter(activity.categoryAdapter);
                            // The first category from the result is selected and loaded right
                            // away.
                            activity.categoryAdapter.setSelectedPosition(first);
                            activity.selectedCategory = first;
                            activity.loadItems();

                            // The search listeners are attached only after a successful, non-empty
                            // category load, so search stays unwired when the categories fail to
                            // load.
                            EditText edtSearch = activity.findViewById(R.id.edt_search);
                            edtSearch.setOnEditorActionListener(new EditorActionListener(activity,3));
                            edtSearch.addTextChangedListener(new SearchTextWatcher(activity,4));
                        }
                    } else {
                        activity.setEmpty();
                    }
                }
                break;
            default:
                if (!activity.isFinishing()) {
                    // Once isOver is true, later results are ignored entirely, and isLoading is
                    // not reset either.
                    if (Boolean.FALSE.equals(activity.isOver)) {
                        activity.loadingView.setVisibility(View.GONE);
                        if (msg.equals("1")) {
                            if (itemList.isEmpty()) {
                                // An empty page marks the end of the list, so no later page is
                                // accepted.
                                activity.isOver = Boolean.TRUE;
                                activity.setEmpty();
                            } else {
                                activity.itemList.addAll(itemList);
                                // page advances only when a page actually brought items.
                                activity.page = activity.page + 1;
                                // On the first load the adapter is created; on a scroll load the
                                // existing adapter is told of the page's inserted range.
                                if (Boolean.FALSE.equals(activity.isScroll)) {
                                    activity.itemAdapter = new LiveListAdapter(activity, activity.itemList, new FilterSelectListener(activity, 1));
                                    activity.rvItems.setAdapter(activity.itemAdapter);
                                    activity.setEmpty();
                                } else {
                                    // Example: with 20 items listed and a page of 10, itemList
                                    // holds 30 after addAll, so the inserted range starts at 30 -
                                    // 10 = 20 and covers 10 items.
                                    activity.itemAdapter.notifyItemRangeInserted(activity.itemList.size() - itemList.size(), itemList.size());
                                }
                            }
                        }else {
                            activity.setEmpty();
                        }
                        // Clearing isLoading lets the next page request go ahead; this happens
                        // after a filled page, an empty page and a failure alike.
                        activity.isLoading = Boolean.FALSE;
                    }
                }
                break;
        }
    }
}
