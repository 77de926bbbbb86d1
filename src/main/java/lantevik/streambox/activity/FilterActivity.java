package lantevik.streambox.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.nemosofts.material.ProgressDialog;
import androidx.nemosofts.utils.DeviceUtils;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.account.ModalTask;
import app.callbacks.FilterCallback;
import app.callbacks.InsetsPaddingListener;
import app.ui2.CategoryAdapter;
import app.ui2.LiveListAdapter;
import latvtuya.appcom.R;
import model.Category;
import model.MovieItem;
import s0.x_2;
import tasks.OnlineMoviesTask;

/**
 * Movies by category (favourites, recently watched and added first) whose names contain the text
 * typed in the search box, a page at a time as the grid scrolls to its end.
 */
public class FilterActivity extends PageActivity {
    public static final int defaultValue = 0;
    public ProgressDialog progressDialog;
    public final ArrayList<Category> categoryList = new ArrayList<>();
    public final ArrayList<MovieItem> itemList = new ArrayList<>();
    public CategoryAdapter categoryAdapter;
    public LiveListAdapter itemAdapter;
    public RecyclerView rvCategories, rvItems;
    public View loadingView;
    public FrameLayout emptyView;
    public Boolean isPaid = false, isOver = false, isScroll = false, isLoading = false;
    public int selectedCategory, page = 1;
    public OnlineMoviesTask task;

    @Override
    public int getLayoutId() {
        return R.layout.activity_filter;
    }

    @Override
    x_2 insets() {
        return new InsetsPaddingListener(15);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.tv_page_title)).setText(R.string.filter_title);
        findViewById(R.id.pb_cat).setVisibility(View.GONE);
        progressDialog = new ProgressDialog(this);
        loadingView = findViewById(R.id.pb);
        emptyView = findViewById(R.id.fl_empty);
        rvCategories = findViewById(R.id.rv_cat);
        rvCategories.setLayoutManager(new LinearLayoutManager(this));
        rvItems = findViewById(R.id.rv);
        // Six columns on a TV box, five elsewhere.
        rvItems.setLayoutManager(new GridLayoutManager(this, DeviceUtils.isTvBox(this) ? 6 : 5));
        rvItems.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Fetches more only at the bottom, not while a load runs, not after the last page,
                // and not on an empty list, whose first page comes from reload.
                if (!recyclerView.canScrollVertically(1) && !isLoading && !isOver && !itemList.isEmpty()) {
                    isScroll = true;
                    loadItems();
                }
            }
        });
        new ModalTask(this, 2, new FilterCallback(this, 0)).execute();
    }

    // Loads the next page of the chosen category; from the first page again after a reset, whose
    // load drops the one still running.
    public void loadItems() {
        isLoading = true;
        // selectedCategory must index categoryList; reload returns early while the list is empty.
        String id = categoryList.get(selectedCategory).id;
        // Cancels the earlier task so its results cannot mix with this page's.
        if (task != null) task.cancel();
        task = itemsTask(id);
        // The search text is read on every page load. Text changed without reload only affects the
        // next page.
        task.query = ((EditText) findViewById(R.id.edt_search)).getText().toString().trim();
        task.execute();
    }

    // The task of the current page of a category's movies.
    public OnlineMoviesTask itemsTask(String id) {
        // Ids "01", "02" and "03" pass 1, 2 and 3 (for "02", 2); every other id passes 0.
        return new OnlineMoviesTask(this, page, id, id.matches("0[1-3]") ? id.charAt(1) - '0' : 0, new FilterCallback(this, 1));
    }

    // The list of the chosen category from its first page, after a new category or search text.
    public void reload() {
        if (categoryList.isEmpty()) return;
        itemList.clear();
        // The adapter is told the list emptied before the new pages arrive.
        if (itemAdapter != null) itemAdapter.notifyDataSetChanged();
        isOver = false;
        isScroll = false;
        page = 1;
        loadItems();
    }

    public void setEmpty() {
        showEmpty(rvItems, itemList.isEmpty());
    }
}
