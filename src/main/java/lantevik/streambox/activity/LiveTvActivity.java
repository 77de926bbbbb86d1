/*
 * Shows a paged grid of live channels for one category, in online mode or playlist mode.
 * LiveStreamTask or ModalTask loads each page and hands results to onChannelsLoaded, which appends
 * them and advances page. The channel adapter is joined with a FilterAdapter footer, whose
 * visibility updateFilterState works out from sortType, hasReachedEnd, the item count and
 * filteredCount. selectCategory cancels running loads, clears the list and posts a reload. The
 * first load is posted from onCreate.
 */
package lantevik.streambox.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.a1_2;
import androidx.nemosofts.material.ProgressDialog;
import androidx.nemosofts.utils.DeviceUtils;
import androidx.nemosofts.utils.OptimizedItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import model.Category;
import al.ChannelItem;

import app.utils.CryptoUtils;

import recycler.AdapterConfig;


import display.ActivityHelper;

import androidx.activity.result.ActivityResultLauncher;

import display.ActivityUtils;

import java.util.ArrayList;
import java.util.Random;
import java.util.WeakHashMap;

import latvtuya.appcom.R;

import lantevik.streambox.utils.helper.AppDataHelper;
import lantevik.streambox.utils.helper.DatabaseHelper;
import lantevik.streambox.utils.helper.LocalDataHelper;

import app.callbacks.ActivityRunnable;
import app.callbacks.GridSpanSizeListener;
import app.callbacks.InsetsPaddingListener;
import app.callbacks.LiveTvClickListener;
import app.callbacks.LiveTvResetTask;
import app.callbacks.LiveTvRunnable;
import app.callbacks.ScrollToPositionRunnable;

import app.helper.Checks;

import androidx.core.view.ViewCompat;
import s0.ViewTags;

import app.ui2.CategoryAdapter;
import app.ui2.FilterAdapter;
import app.ui2.LiveListAdapter;
import app.ui2.MergedAdapter;

import app.base.BaseActivity;

import app.dialogs.DialogHelper;

import app.account.LiveStreamTask;
import app.account.ModalTask;

public class LiveTvActivity extends BaseActivity {

    /**
     * Channels loaded so far across all pages for the current category. onChannelsLoaded appends
     * to it and selectCategory clears it.
     */
    public ArrayList items;
    public RecyclerView recyclerView;
    public FrameLayout emptyContainer;
    public LiveListAdapter liveAdapter;
    public ArrayList categories;
    public RecyclerView categoryRecyclerView;
    public CategoryAdapter categoryAdapter;
    /**
     * Set elsewhere to ask for a scroll to the first newly loaded item. onChannelsLoaded uses it
     * once and clears it.
     */
    public boolean pendingScroll = false;
    public Boolean isLoading = false, isRefreshing = false;
    public ProgressBar progressBar, categoryProgressBar;
    /**
     * Once true, onChannelsLoaded ignores results. It is set when a page comes back empty and when
     * selectCategory cancels the running loads.
     */
    public Boolean hasReachedEnd = false;

    /**
     * In online mode this holds a category id. In playlist mode selectCategory stores the
     * category's playlistId here instead.
     */
    public String categoryId = "0";
    /**
     * page is the next page to request and grows after each non-empty result. sortType 0 is the
     * default order, and 1 to 3 come from categories "01" to "03". selectedIndex indexes
     * categories.
     */
    public int page=1, sortType=0, selectedIndex=1;

    public ProgressDialog progressDialog;
    public AppDataHelper appDataHelper;
    /**
     * "online" unless the intent's "pageType" extra says otherwise. "playlist" switches loading to
     * ModalTask and keys categories by playlistId.
     */
    public String pageType = "online";

    /**
     * Registered in the constructor, since a result launcher has to be registered before the
     * activity reaches STARTED. Results go to LiveTvRunnable with code 3.
     */
    public final ActivityResultLauncher searchLauncher;
    public static final int REQUEST_NONE = 0;
    /**
     * How many channels the current category has in local storage, written by
     * countFilteredChannels. Zero when a non-default sort is active.
     */
    public int filteredCount = 0;

    public FilterAdapter filterAdapter;
    /**
     * Shows live channels first, with the filter footer after them, so footer positions come after
     * every channel.
     */
    public MergedAdapter concatAdapter;

    public LiveStreamTask liveStreamTask;
    public ModalTask playlistStreamTask;

    public LiveTvActivity() {
        searchLauncher = registerForActivityResult(
                new a1_2(3),
                new LiveTvRunnable(this, 3)
        );
    }

    /**
     * Takes a loaded page. The status must be "1", an empty page marks the end, and any other page
     * is appended and advances page.
     */
    public static void onChannelsLoaded(LiveTvActivity activity, String status, ArrayList list) {
        if (!Boolean.TRUE.equals(activity.hasReachedEnd)) {
            if (!status.equals("1")) {
                activity.updateEmptyState();
                return;
            }
            if (list.isEmpty()) {
                activity.hasReachedEnd = Boolean.TRUE;
                activity.updateEmptyState();
                return;
            }
            activity.page++;
            int size = list.size();
            activity.items.addAll(list);
            // The first page (isLoading FALSE) builds fresh adapters and the span lookup. Later
            // pages only announce the inserted range to the existing adapter.
            if (Boolean.FALSE.equals(activity.isLoading)) {
                activity.liveAdapter = new LiveListAdapter(activity, activity.items, new LiveTvRunnable(activity, 0));
                activity.concatAdapter = new MergedAdapter(new AdapterConfig(false),
                        new RecyclerView.Adapter[]{activity.liveAdapter, activity.filterAdapter});
                activity.recyclerView.setAdapter(activity.concatAdapter);
                GridLayoutManager layoutManager = (GridLayoutManager) activity.recyclerView.getLayoutManager();
                if (layoutManager != null) {
                    layoutManager.setSpanSizeLookup(new GridSpanSizeListener(activity, layoutManager, 0));
                }
                activity.recyclerView.requestFocus();
                activity.updateEmptyState();
            } else if (activity.liveAdapter != null && size > 0) {
                // The new items sit at the tail. With 20 items before and a page of 10, the list
                // holds 30, so the range inserted starts at 20 with a count of 10.
                int start = Math.max(0, activity.items.size() - size);
                activity.liveAdapter.notifyItemRangeInserted(start, size);
            }
            if (activity.pendingScroll) {
                activity.pendingScroll = false;
                // Scrolls to the first item of the page just added, posted so it runs after the
                // adapter change is laid out.
                int start = Math.max(0, activity.items.size() - size);
                View view = activity.recyclerView;
                if (view != null) {
                    view.post(new ScrollToPositionRunnable(activity, start, 0));
                }
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);

        ActivityHelper.enableEdgeToEdge(this);

        WeakHashMap viewCache = ViewTags.cache;
        // Applies window insets to theme_bg as padding through InsetsPaddingListener, needed
        // because edge-to-edge drawing is on.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.theme_bg), new InsetsPaddingListener(21));

        // Get data from intent if available
        Intent intent = getIntent();
        // Resets to "online" first, so a missing extra never leaves an old mode in place. A
        // missing "cat_id" keeps the default "0".
        pageType = "online";
        if (intent != null) {
            String receivedType = intent.getStringExtra("pageType");
            if (receivedType != null) {
                pageType = receivedType;
            }
            String receivedCategoryId = intent.getStringExtra("cat_id");
            if (receivedCategoryId != null) {
                categoryId = receivedCategoryId;
            }
        }

        ActivityUtils.applyWindowSettings(this);
        ActivityUtils.applySystemBars(this);

        TextView tvPageTitle = findViewById(R.id.tv_page_title);
        tvPageTitle.setText(getString(R.string.live_tv_home));

        findViewById(R.id.theme_bg).setBackgroundResource(Checks.getThemeBackground(this));
        findViewById(R.id.iv_back_page).setOnClickListener(new LiveTvClickListener(this, 0));
        // On TV boxes the on-screen back arrow is hidden. The remote's back key is handled in
        // onKeyDown.
        if (DeviceUtils.isTvBox(this)) {
            findViewById(R.id.iv_back_page).setVisibility(View.GONE);
        }

        progressBar = findViewById(R.id.pb);
        categoryProgressBar = findViewById(R.id.pb_cat);
        emptyContainer = findViewById(R.id.fl_empty);
        recyclerView = findViewById(R.id.rv);
        categoryRecyclerView = findViewById(R.id.rv_cat);

        progressDialog = new ProgressDialog(LiveTvActivity.this);
        appDataHelper = new AppDataHelper(this, new LiveTvRunnable(this, 4));
        items = new ArrayList<>();
        categories = new ArrayList<>();
        filterAdapter = new FilterAdapter(this, new LiveTvClickListener(this, 1));

        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1);
        // TV boxes get 6 grid columns and other devices 5. The span lookup set in onChannelsLoaded
        // can give the footer a different width.
        gridLayoutManager.setSpanCount(DeviceUtils.isTvBox(this) ? 6 : 5);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setItemAnimator(OptimizedItemAnimator.create());
        recyclerView.setNestedScrollingEnabled(false);

        LinearLayoutManager categoryLayoutManager = new LinearLayoutManager(LiveTvActivity.this);
        categoryRecyclerView.setLayoutManager(categoryLayoutManager);
        categoryRecyclerView.setItemAnimator(OptimizedItemAnimator.create());

        findViewById(R.id.btn_filter).setOnClickListener(new LiveTvClickListener(this, 2));
        findViewById(R.id.iv_search).setOnClickListener(new LiveTvClickListener(this, 3));
        // Playlist mode has no category filter button.
        if (pageType.equals("playlist")) {
            findViewById(R.id.btn_cat_filter).setVisibility(View.GONE);
        } else {
            findViewById(R.id.btn_cat_filter).setOnClickListener(new LiveTvClickListener(this, 4));
        }

        // A zero delay still defers the first reset and load until after onCreate returns, because
        // it is queued on the main looper.
        new Handler(Looper.getMainLooper()).postDelayed(new LiveTvResetTask(this, 2), 0);
    }

    @Override
    public final void onDestroy() {
        // Cancels a visible progress dialog so it does not outlive the activity window.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.cancel();
        }
        super.onDestroy();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        // HOME, when delivered to this activity, goes to the app's home through Checks instead of
        // the default handling.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_HOME) {
            Checks.openHome(this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_list;
    }

    /**
     * Requests the current page for categoryId. Playlist mode uses ModalTask, and online mode uses
     * LiveStreamTask, which also passes sortType. Each keeps a handle so selectCategory can cancel
     * it.
     */
    public final void loadChannels() {
        boolean isPlaylist = pageType.equals("playlist");
        if (isPlaylist) {
            playlistStreamTask = new ModalTask(this, page, categoryId, new LiveTvRunnable(this, 2));
            playlistStreamTask.execute();
        } else {
            liveStreamTask = new LiveStreamTask(this, page, categoryId, sortType, new LiveTvRunnable(this, 1));
            liveStreamTask.execute();
        }
    }

    /**
     * If the selected category has a non-blank playlistId and is not parental-locked under
     * "parental_live", a reset is posted. Otherwise the channel options dialog opens for that
     * index.
     */
    public final void playChannel() {
        if (!CryptoUtils.isBlank(((Category) categories.get(selectedIndex)).playlistId)
                && !new DatabaseHelper(this).isParentalLocked("parental_live", ((Category) categories.get(selectedIndex)).categoryId)) {
            new Handler(Looper.getMainLooper()).postDelayed(new LiveTvResetTask(this, 1), 0);
            return;
        }
        DialogHelper.showChannelOptions(this, selectedIndex, new LiveTvRunnable(this, 2));
    }

    public final void selectCategory(int index) {
        // An index outside categories is ignored, so no state changes and nothing reloads.
        if (index < 0 || index >= categories.size()) {
            // Ignore invalid category selection
            return;
        }
        selectedIndex = index;
        boolean isPlaylist = pageType.equals("playlist");
        if (isPlaylist) {
            categoryId = ((Category) categories.get(index)).playlistId;
        } else {
            categoryId = ((Category) categories.get(index)).categoryId;
        }
        categoryAdapter.setSelectedPosition(index);

        // Cancels both loaders and sets hasReachedEnd, so a late result from the old category is
        // dropped by onChannelsLoaded and not mixed into the new list.
        if (playlistStreamTask != null) playlistStreamTask.cancel();
        if (liveStreamTask != null) liveStreamTask.cancel();
        hasReachedEnd = true;

        updateFilterState(false);

        // Clears the list and refreshes the adapter before showing the spinner, so old channels
        // are not shown under the new category.
        if(!items.isEmpty()) items.clear();
        if(liveAdapter != null) liveAdapter.notifyDataSetChanged();

        showLoading();

        // In online mode the category id picks the sort: "01" to "03" map to 1 to 3 and all others
        // to 0. Playlist mode keeps the current sortType.
        if (!pageType.equals("playlist")) {
            Random random = CryptoUtils.random;
            if (categories != null) {
                switch (((Category) categories.get(index)).categoryId) {
                    case "01" -> sortType = 1;
                    case "02" -> sortType = 2;
                    case "03" -> sortType = 3;
                    default -> sortType = 0;
                }
            } else {
                sortType = 0;
            }
        }

        // Post the reload to the main thread
        new Handler(Looper.getMainLooper()).postDelayed(new LiveTvResetTask(this, 0), 0);
    }

    /**
     * Shows the grid when there are items. Otherwise it shows a freshly inflated empty row, and in
     * both cases it refreshes the footer.
     */
    public final void updateEmptyState() {
        if (!items.isEmpty()) {
            recyclerView.setVisibility(View.VISIBLE);
            emptyContainer.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.GONE);
            emptyContainer.setVisibility(View.VISIBLE);
            // Old children are removed first, so repeated calls keep a single empty view in the
            // container.
            emptyContainer.removeAllViews();
            View emptyView = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.row_empty, null);
            emptyContainer.addView(emptyView);
        }
        updateFilterState(false);
    }

    public final void showLoading() {
        progressBar.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        emptyContainer.setVisibility(View.GONE);
    }

    /**
     * The footer shows only in the default sort, before the end is reached, with items present,
     * and when storage holds more than is shown. For example, 120 stored against 60 shown shows
     * it, while 60 against 60 hides it.
     */
    public final void updateFilterState(boolean animate) {
        boolean showFilter = sortType == 0
                && Boolean.FALSE.equals(hasReachedEnd)
                && !items.isEmpty()
                && filteredCount > items.size();

        if (filterAdapter != null) {
            filterAdapter.showFilter = showFilter;
            filterAdapter.animate = animate;
            filterAdapter.itemCount = items.size();
            filterAdapter.totalCount = filteredCount;
            filterAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Counts stored channels for the current category. A non-default sort leaves the count at 0,
     * which keeps the filter footer hidden.
     */
    public final void countFilteredChannels() {
        filteredCount = 0;
        if (sortType != 0) return; // counting applies only to the default sort

        LocalDataHelper dh = new LocalDataHelper(this, 0);
        if (pageType.equals("playlist")) {
            // In playlist mode an empty or null categoryId counts every live stream. Otherwise
            // only streams whose categoryId equals it are counted.
            if (categoryId == null || categoryId.isEmpty()) {
                filteredCount = dh.getLiveStreams().size();
            } else {
                int count = 0;
                for (ChannelItem ch : dh.getLiveStreams()) {
                    if (categoryId.equals(ch.categoryId)) count++;
                }
                filteredCount = count;
            }
        } else {
            // Online mode asks the helper for the streams of this category and takes their count.
            filteredCount = dh.getLiveStreamsByCategory(categoryId).size();
        }
    }
}
