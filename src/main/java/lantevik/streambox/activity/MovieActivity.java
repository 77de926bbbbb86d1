/*
 * Shows a paged grid of movies for one category, taken from playlist data or from online loading
 * depending on the pageType intent extra. loadMovies starts a ModalTask or OnlineMoviesTask for
 * the current page and categoryId. onMoviesLoaded appends each batch and advances page; while
 * adapterReady is false it joins movie cards and a FooterAdapter in a MergedAdapter, and an empty
 * batch sets endReached. selectCategory cancels running tasks, clears the grid and posts a
 * MovieRunnable, while updateTotalCount and updateFooter use local data to decide whether the
 * footer offers more. page, endReached, isLoading and the adapters are state shared across these
 * steps.
 */
package lantevik.streambox.activity;

import android.annotation.SuppressLint;
import android.app.Service;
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

import app.ui2.CategoryAdapter;
import adapters.FooterAdapter;
import app.ui2.MovieCardAdapter;

import app.base.BaseActivity;

import callbacks.GridSpanSizeLookup;
import app.callbacks.InsetsPaddingListener;
import callbacks.MovieActionCallback;
import callbacks.MovieClickListener;
import callbacks.MovieLoadCallback;
import callbacks.MovieRunnable;
import app.callbacks.MovieScrollRunnable;

import app.dialogs.DialogHelper;

import display.ActivityUtils;

import androidx.activity.result.ActivityResultLauncher;

import app.helper.Checks;

import androidx.core.view.ViewCompat;

import java.util.ArrayList;

import latvtuya.appcom.R;

import model.Category;
import model.MovieItem;

import lantevik.streambox.utils.helper.AppDataHelper;
import lantevik.streambox.utils.helper.DatabaseHelper;
import lantevik.streambox.utils.helper.ItemCollector;
import lantevik.streambox.utils.helper.LocalDataHelper;

import recycler.AdapterConfig;

import app.account.ModalTask;
import tasks.OnlineMoviesTask;

import display.ActivityHelper;

import app.ui2.MergedAdapter;

import app.utils.CryptoUtils;

public class MovieActivity extends BaseActivity {

    public FooterAdapter footerAdapter;
    public MergedAdapter concatAdapter;
    /**
     * Count of movies that local data holds for the current category, set by updateTotalCount and
     * left at 0 whenever categoryType is non-zero; updateFooter compares it with movies.size().
     */
    public int totalCount;
    public ArrayList<MovieItem> movies;
    public ArrayList<Category> categories;
    public RecyclerView moviesRecyclerView;
    public ProgressBar progressBar;
    public ProgressBar catProgressBar;

    public MovieCardAdapter movieAdapter;
    public CategoryAdapter categoryAdapter;
    public FrameLayout emptyLayout;
    public RecyclerView categoryRecyclerView;

    public String categoryId;
    /**
     * An index into categories, not an id; it starts at 1, so onMovieClick needs at least two
     * categories until a selection is made.
     */
    public int selectedCategory;
    /**
     * 0 for a normal category, and 1 to 4 for the ids "01" to "04" mapped in selectCategory; any
     * non-zero value turns off the total count and the footer.
     */
    public int categoryType;
    /**
     * 1-based page passed to the load tasks; onMoviesLoaded increments it after each non-empty
     * batch.
     */
    public int page;
    public String pageType;

    public Boolean isLoading;
    public Boolean adapterReady;
    /**
     * Set when a batch comes back empty and by selectCategory; while it stays true, onMoviesLoaded
     * discards incoming batches.
     */
    public Boolean endReached;

    public AppDataHelper appDataHelper;
    public ModalTask playlistTask;
    public OnlineMoviesTask onlineTask;
    /**
     * When true, onMoviesLoaded scrolls to the first item of the next non-empty batch and clears
     * it.
     */
    public boolean pendingScroll;
    public ProgressDialog progressDialog;

    public final static int DEFAULT_ID = 0;
    /**
     * Starts in online mode with categoryId "0" on page 1 and no special category type; onCreate
     * may replace pageType and categoryId from the intent.
     */
    public MovieActivity() {
        endReached = false;
        adapterReady = false;
        isLoading = false;
        page = 1;
        categoryType = DEFAULT_ID;
        pageType = "online";
        selectedCategory = 1;
        totalCount = DEFAULT_ID;
        pendingScroll = false;
        categoryId = "0";
    }

    /**
     * Registered in a field initializer so registration happens before the activity starts, as
     * result registration requires.
     */
    public final ActivityResultLauncher resultLauncher = registerForActivityResult(
            new a1_2(3),
            new MovieActionCallback(this, DEFAULT_ID)
    );

    @Override
    public int getLayoutId() {
        return R.layout.activity_list;
    }

    /**
     * The intent is read before the views are set up because pageType drives that setup: playlist
     * mode hides the category filter button. The grid has 6 columns on a TV box and 5 elsewhere,
     * and the back icon is hidden on TV boxes, where the remote's back key reaches onKeyDown. The
     * MovieRunnable is posted with zero delay, so it runs after onCreate returns.
     */
    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);

        ActivityHelper.applyTheme(this);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.theme_bg), new InsetsPaddingListener(23));

        Intent intent = getIntent();
        if (intent != null) {
            String type = intent.getStringExtra("pageType");
            this.pageType = (type != null) ? type : "online";
            String catId = intent.getStringExtra("cat_id");
            if (catId != null) {
                this.categoryId = catId;
            }
        }

        ActivityUtils.applyTheme(this);
        ActivityUtils.applyDisplay(this);

        ((TextView) findViewById(R.id.tv_page_title)).setText(getString(R.string.movies_home));
        findViewById(R.id.theme_bg).setBackgroundResource(Checks.getThemeBackground(this));
        findViewById(R.id.iv_back_page).setOnClickListener(new MovieClickListener(this, 3));
        if (DeviceUtils.isTvBox(this)) {
            findViewById(R.id.iv_back_page).setVisibility(View.GONE);
        }

        progressBar = findViewById(R.id.pb);
        catProgressBar = findViewById(R.id.pb_cat);
        emptyLayout = findViewById(R.id.fl_empty);
        moviesRecyclerView = findViewById(R.id.rv);
        categoryRecyclerView = findViewById(R.id.rv_cat);

        progressDialog = new ProgressDialog(this);
        appDataHelper = new AppDataHelper(this,new MovieActionCallback(this, 4));

        movies = new ArrayList<>();
        categories = new ArrayList<>();

        footerAdapter = new FooterAdapter(this, new MovieClickListener(this, 4));

        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1);
        if (DeviceUtils.isTvBox(this)) {
            gridLayoutManager.setSpanCount(6);
        } else {
            gridLayoutManager.setSpanCount(5);
        }

        moviesRecyclerView.setLayoutManager(gridLayoutManager);
        moviesRecyclerView.setItemAnimator(OptimizedItemAnimator.create());
        moviesRecyclerView.setNestedScrollingEnabled(false);

        LinearLayoutManager categoryLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        categoryRecyclerView.setLayoutManager(categoryLayoutManager);
        categoryRecyclerView.setItemAnimator(OptimizedItemAnimator.create());

        findViewById(R.id.btn_filter).setOnClickListener(new MovieClickListener(this, 0));
        findViewById(R.id.iv_search).setOnClickListener(new MovieClickListener(this, 1));
        if (this.pageType.equals("playlist")) {
            findViewById(R.id.btn_cat_filter).setVisibility(View.GONE);
        } else {
            findViewById(R.id.btn_cat_filter).setOnClickListener(new MovieClickListener(this, 2));
        }

        new Handler(Looper.getMainLooper()).postDelayed(new MovieRunnable(this, 2), 0);
    }

    /**
     * A dialog still showing is cancelled before the window goes away, so its window does not
     * outlive the activity.
     */
    @Override
    public void onDestroy() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.cancel();
        }
        super.onDestroy();
    }

    /**
     * A back key-down finishes this activity directly and a Home key-down goes through
     * Checks.goHome; both are consumed.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((event.getAction() == KeyEvent.ACTION_DOWN) && keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        } else if ((event.getAction() == KeyEvent.ACTION_DOWN) && keyCode == KeyEvent.KEYCODE_HOME) {
            Checks.goHome(this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Both tasks take the current page and categoryId, so those fields must already describe the
     * wanted request; only the online task also takes categoryType. Each task is kept in a field
     * so selectCategory can cancel it.
     */
    public final void loadMovies() {
        if (this.pageType.equals("playlist")) {
            playlistTask = new ModalTask(this, this.page, this.categoryId, new MovieLoadCallback(this, 2));
            playlistTask.execute();
        } else {
            onlineTask = new OnlineMoviesTask(this, this.page, this.categoryId, this.categoryType, new MovieLoadCallback(this, 1));
            onlineTask.execute();
        }
    }

    /**
     * selectedCategory must be a valid index into categories. When that category has a non-blank
     * playlistId and DatabaseHelper does not report its categoryId unlocked under
     * "parental_movie", a MovieRunnable is posted; otherwise the password dialog opens for the
     * selected index.
     */
    public final void onMovieClick() {
        if (
                !CryptoUtils.isBlank(categories.get(selectedCategory).playlistId) &&
                        !new DatabaseHelper(this).isUnlocked("parental_movie", categories.get(selectedCategory).categoryId)
        ) {
            new Handler(Looper.getMainLooper()).postDelayed(new MovieRunnable(this, 1), 0);
        } else {
            DialogHelper.showPasswordDialog(this, selectedCategory, new MovieActionCallback(this, 3));
        }
    }

    /**
     * While endReached is true the batch is dropped and isLoading is left as it was. A success of
     * "1" with an empty list marks the end; any other success value only refreshes the view.
     * isLoading is cleared on every path past the first check.
     */
    public static void onMoviesLoaded(MovieActivity activity, String success, ArrayList<MovieItem> movieItems) {
        if (Boolean.TRUE.equals(activity.endReached)) return;
        if (success.equals("1")) {
            if (movieItems.isEmpty()) {
                activity.endReached = true;
                activity.updateContent();
            } else {
                activity.page++;
                int newItemsCount = movieItems.size();
                activity.movies.addAll(movieItems);
                // The grid's span lookup is set through GridSpanSizeLookup, and the grid takes
                // focus for remote navigation.
                if (Boolean.FALSE.equals(activity.adapterReady)) {
                    activity.movieAdapter = new MovieCardAdapter(activity, activity.movies, new MovieActionCallback(activity, 2));
                    activity.concatAdapter = new MergedAdapter(new AdapterConfig(false), activity.movieAdapter, activity.footerAdapter);
                    activity.moviesRecyclerView.setAdapter(activity.concatAdapter);
                    GridLayoutManager manager = (GridLayoutManager) activity.moviesRecyclerView.getLayoutManager();
                    if (manager != null) {
                        manager.setSpanSizeLookup(new GridSpanSizeLookup(activity, manager, 1));
                    }
                    activity.moviesRecyclerView.requestFocus();
                    activity.updateContent();
                } else if (activity.movieAdapter != null && newItemsCount > 0) {
                    int startPosition = Math.max(DEFAULT_ID, activity.movies.size() - newItemsCount);
                    activity.movieAdapter.notifyItemRangeInserted(startPosition, newItemsCount);
                }
                // The target is the first new item, 40 in that example, and the scroll is posted
                // to the view's queue instead of running immediately.
                if (activity.pendingScroll) {
                    activity.pendingScroll = false;
                    int targetPos = Math.max(DEFAULT_ID, activity.movies.size() - newItemsCount);
                    View recyclerView = activity.moviesRecyclerView;
                    if (recyclerView != null) {
                        recyclerView.post(new MovieScrollRunnable(activity, targetPos, DEFAULT_ID));
                    }
                }
            }
        } else {
            activity.updateContent();
        }
        activity.isLoading = false;
    }

    /**
     * Out-of-range positions are ignored. The request id is the playlistId in playlist mode,
     * otherwise the categoryId. Running tasks are cancelled and endReached set, so batches
     * arriving meanwhile are discarded; the list is emptied and the progress bar shown before the
     * MovieRunnable is posted.
     */
    public final void selectCategory(int position) {
        if (position < DEFAULT_ID || position >= categories.size()) return;
        selectedCategory = position;
        categoryId = this.pageType.equals("playlist") ? categories.get(position).playlistId : categories.get(position).categoryId;

        categoryAdapter.setSelectedPosition(position);
        if (playlistTask != null) playlistTask.cancel();
        if (onlineTask != null) onlineTask.cancel();

        endReached = true;
        updateFooter(false);
        if (!movies.isEmpty()) {
            movies.clear();
        }
        if (movieAdapter != null) {
            movieAdapter.notifyDataSetChanged();
        }

        showLoading();

        // Only online mode maps the ids "01" to "04" to categoryType 1 to 4, and any other id to
        // 0; in playlist mode categoryType keeps its last value.
        if (!this.pageType.equals("playlist")) {
            switch (categories.get(position).categoryId) {
                case "01":
                    categoryType = 1;
                    break;
                case "02":
                    categoryType = 2;
                    break;
                case "03":
                    categoryType = 3;
                    break;
                case "04":
                    categoryType = 4;
                    break;
                default:
                    categoryType = 0;
                    break;
            }
        }

        new Handler(Looper.getMainLooper()).postDelayed(
                new MovieRunnable(this, DEFAULT_ID),
                0);
    }

    /**
     * Shows either the grid or a newly inflated empty placeholder, removing any old placeholder
     * first, then refreshes the footer without animation.
     */
    public final void updateContent() {
        if (!movies.isEmpty()) {
            moviesRecyclerView.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
        } else {
            moviesRecyclerView.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
            emptyLayout.removeAllViews();
            @SuppressLint("InflateParams") final View emptyView = ((LayoutInflater) getSystemService(Service.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.row_empty, null);
            emptyLayout.addView(emptyView);
        }
        updateFooter(false);
    }

    /**
     * The grid and empty layout stay hidden until updateContent sets their visibility again.
     */
    public final void showLoading() {
        progressBar.setVisibility(View.VISIBLE);
        moviesRecyclerView.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.GONE);
    }

    /**
     * totalCount is reset first and stays 0 unless categoryType is 0. In playlist mode it counts
     * the LocalDataHelper playlist movies, all of them for a null or empty categoryId, otherwise
     * only those with a matching categoryId. In online mode an ItemCollector query gathers the
     * category's movies; a null or empty categoryId, or a query that throws, leaves the count at
     * 0.
     */
    public final void updateTotalCount() {
        totalCount = DEFAULT_ID;
        if (this.categoryType != DEFAULT_ID) return;
        LocalDataHelper localDataHelper = new LocalDataHelper(MovieActivity.this, 0);
        if(this.pageType.equals("playlist")){
            if(categoryId == null || categoryId.isEmpty()){
                totalCount = localDataHelper.getPlaylistMovies().size();
            } else {
                int count = 0;
                ArrayList<MovieItem> playlistMovies = localDataHelper.getPlaylistMovies();
                for (MovieItem movieItem : playlistMovies) if (categoryId.equals(movieItem.categoryId)) count++;
                totalCount = count;
            }
        } else {
            ArrayList<MovieItem> categoryMovies = new ArrayList<>();
            if(categoryId != null && !categoryId.isEmpty()){
                try {
                    localDataHelper.query(new ItemCollector(
                            DEFAULT_ID,
                            categoryId,
                            categoryMovies
                    ));
                } catch (Exception ignored) {
                }
            }
            totalCount = categoryMovies.size();
        }
    }

    /**
     * More is shown only when categoryType is 0, the end is not reached, some movies are loaded
     * and totalCount exceeds them: 60 of 120 shows it, 120 of 120 hides it. force becomes the
     * footer's animate value, and all fields are set before notifyDataSetChanged so the footer
     * rebinds with them.
     */
    public final void updateFooter(boolean force) {
        boolean shouldShow = this.categoryType == DEFAULT_ID && Boolean.FALSE.equals(endReached) && !movies.isEmpty() && totalCount > movies.size();
        if (footerAdapter != null) {
            footerAdapter.hasMore = shouldShow;
            footerAdapter.animate = force;
            footerAdapter.count = movies.size();
            footerAdapter.total = totalCount;
            footerAdapter.notifyDataSetChanged();
        }
    }
}
