/*
 * Lays out a category list beside a paged grid of series and drives paging through shared fields:
 * page, categoryId, selectedCategory, itemCount and the isOver, isLoading and isScroll flags.
 * onCreate wires the buttons and builds the grid from a merged adapter that puts a footer after
 * the cards. It then posts a SeriesTask to start loading. loadItems marks loading and starts an
 * OnlineMoviesTask for the current page and category, with its result going to an ItemCallback.
 * setLoading recomputes the spinner and footer from those fields on each call, so call it after
 * they change.
 */
package lantevik.streambox.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.a1_2;
import androidx.nemosofts.utils.DeviceUtils;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import adapters.FooterAdapter;
import app.callbacks.InsetsPaddingListener;
import app.callbacks.ItemCallback;
import app.callbacks.ReloadTask;
import app.callbacks.SeriesClickListener;
import app.callbacks.SeriesTask;
import app.ui2.CategoryAdapter;
import app.ui2.MergedAdapter;
import app.ui2.MovieCardAdapter;
import callbacks.GridSpanSizeLookup;
import latvtuya.appcom.R;
import model.Category;
import model.SeriesItem;
import recycler.AdapterConfig;
import s0.x_2;
import tasks.OnlineMoviesTask;

/**
 * Series by category (favourites, recently watched and added first), a page at a time with a
 * footer that loads the next one; "cat_id" picks the first category shown.
 */
public class SeriesActivity extends PageActivity {
    public final ArrayList<Category> categories = new ArrayList<>();
    public final ArrayList<SeriesItem> items = new ArrayList<>();
    public CategoryAdapter categoryAdapter;
    public MovieCardAdapter itemAdapter;
    public FooterAdapter footerAdapter;
    public RecyclerView categoryRecyclerView, recyclerView;
    public ProgressBar progressBar;
    // Type of the chosen category: 0 a catalogue category, 1 favourites, 2 recent, 3 recently added.
    public int selectedCategory, page = 1, itemCount;
    /**
     * Taken from the "cat_id" extra, so it is null when the intent carries none.
     */
    public String categoryId;
    public Boolean isOver = false, isLoading = false, isScroll = false;
    public boolean isLoadMore;
    /**
     * Registered as a field initializer, that is during construction, because
     * registerForActivityResult must be called before the activity reaches the started state.
     */
    public final ActivityResultLauncher filterLauncher = registerForActivityResult(new a1_2(3), new ReloadTask(this, 5));

    @Override
    public int getLayoutId() {
        return R.layout.activity_list;
    }

    @Override
    x_2 insets() {
        return new InsetsPaddingListener(23);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.tv_page_title)).setText(R.string.series_home);
        categoryId = getIntent().getStringExtra("cat_id");
        findViewById(R.id.iv_back_page).setOnClickListener(new SeriesClickListener(this, 0));
        findViewById(R.id.btn_filter).setOnClickListener(new SeriesClickListener(this, 2));
        findViewById(R.id.iv_search).setOnClickListener(new SeriesClickListener(this, 3));
        findViewById(R.id.btn_cat_filter).setOnClickListener(new SeriesClickListener(this, 4));
        progressBar = findViewById(R.id.pb);
        categoryRecyclerView = findViewById(R.id.rv_cat);
        categoryRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView = findViewById(R.id.rv);
        // Uses 6 columns on a TV box and 5 elsewhere; the span lookup is given the manager it
        // serves.
        GridLayoutManager manager = new GridLayoutManager(this, DeviceUtils.isTvBox(this) ? 6 : 5);
        manager.setSpanSizeLookup(new GridSpanSizeLookup(this, manager, 2));
        recyclerView.setLayoutManager(manager);
        footerAdapter = new FooterAdapter(this, new SeriesClickListener(this, 1));
        itemAdapter = new MovieCardAdapter(this, items, new ItemCallback(this, 2));
        // Cards and footer share one RecyclerView, with the footer after the cards.
        recyclerView.setAdapter(new MergedAdapter(new AdapterConfig(false), itemAdapter, footerAdapter));
        // Posted rather than run directly, so the first load starts after onCreate returns.
        new Handler(Looper.getMainLooper()).post(new SeriesTask(this, 0));
    }

    public void setLoading(boolean loading) {
        // The full-page spinner shows only while loading with no cards yet; later pages rely on
        // the footer's animation instead.
        progressBar.setVisibility(loading && items.isEmpty() ? View.VISIBLE : View.GONE);
        footerAdapter.animate = loading;
        // More is offered only for a catalogue category (0) that is not over, is not empty, and
        // has fewer items loaded than its total. For example, 60 loaded of 120 gives true, while
        // 120 of 120 gives false.
        footerAdapter.hasMore = selectedCategory == 0 && !isOver && !items.isEmpty() && itemCount > items.size();
        footerAdapter.count = items.size();
        footerAdapter.total = itemCount;
        // notifyDataSetChanged rebinds every row of the footer adapter, not only the footer's
        // text.
        footerAdapter.notifyDataSetChanged();
        // The empty view is updated only once loading stops, so an empty list is not shown while
        // the first page is still coming.
        if (!loading) {
            showEmpty(recyclerView, items.isEmpty());
        }
    }

    // The categories again; their result opens the chosen (or first) category.
    public void loadCategories() {
        // The category spinner is shown first, then the task runs synchronously on the calling
        // thread through run(), not through a post.
        findViewById(R.id.pb_cat).setVisibility(View.VISIBLE);
        new SeriesTask(this, 2).run();
    }

    // The next page of the chosen category (from the first after a reset).
    public void loadItems() {
        // isLoading is set before the task starts; setLoading(true) then shows either the spinner
        // or the footer animation, depending on whether cards exist.
        isLoading = true;
        setLoading(true);
        OnlineMoviesTask task = new OnlineMoviesTask(this, page, categoryId, selectedCategory, new ItemCallback(this, 3));
        // The section is set before execute so the task already holds it when it starts running.
        task.section = 2;
        task.execute();
    }
}
