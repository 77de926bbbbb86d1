/*
 * Lists categories in a two-column grid on a landscape screen, and shows a placeholder view when
 * the list is empty. onCreate prepares the window, the helpers, a preference store and the grid,
 * then starts an AsyncLoadTask. The AppDataHelper is built with a CategoryCallback bound to this
 * activity. updateEmptyState switches between grid and placeholder based on the shared items list.
 */
package lantevik.streambox.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.nemosofts.material.ProgressDialog;
import androidx.nemosofts.material.a0_2;
import androidx.nemosofts.utils.DeviceUtils;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.recyclerview.widget.RecyclerView.ItemAnimator;

import display.ActivityHelper;

import display.ActivityUtils;

import java.util.ArrayList;

import latvtuya.appcom.R;

import app.prefs.PreferenceStore;

import lantevik.streambox.utils.helper.AppDataHelper;
import lantevik.streambox.utils.helper.LocalDataHelper;

import app.callbacks.AsyncLoadTask;
import app.callbacks.CategoryCallback;
import app.callbacks.InsetsPaddingListener;

import app.ui2.ListDecoration;

import app.helper.Checks;

import androidx.core.view.ViewCompat;

import app.base.BaseActivity;

public class CategoriesActivity extends BaseActivity {

    public static final int defaultValue = 0;
    public ArrayList items;
    public RecyclerView recyclerView;
    public ProgressDialog progressDialog;
    public LocalDataHelper db;
    public AppDataHelper appDataHelper;
    public PreferenceStore prefs;
    public FrameLayout emptyContainer;
    public ListDecoration listAdapter;

    /**
     * Depends on items, recyclerView and emptyContainer, all set in onCreate before the load
     * starts. With entries, the grid is shown and the placeholder hidden. With none, the container
     * is cleared and refilled with a new row_empty view, so calling it again never stacks
     * placeholders.
     */
    public void updateEmptyState() {
        if (!items.isEmpty()) {
            recyclerView.setVisibility(View.VISIBLE);
            emptyContainer.setVisibility(View.GONE);
            // TV boxes move focus to the grid for D-pad navigation.
            if (DeviceUtils.isTvBox(this)) recyclerView.requestFocus();
        } else {
            recyclerView.setVisibility(View.GONE);
            emptyContainer.setVisibility(View.VISIBLE);
            emptyContainer.removeAllViews();
            View emptyView = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.row_empty, null);
            // The secondary message line of the placeholder stays hidden.
            emptyView.findViewById(R.id.tv_empty_msg_sub).setVisibility(View.GONE);
            emptyContainer.addView(emptyView);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_categories;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Landscape is requested ahead of super.onCreate and all view setup.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        super.onCreate(savedInstanceState);

        ActivityHelper.setup(this);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.theme_bg), new InsetsPaddingListener(6));
        ActivityUtils.configureWindow(this);

        ActivityUtils.configureSystemBars(this);

        findViewById(R.id.theme_bg).setBackgroundResource(Checks.getThemeBackground(this));

        findViewById(R.id.iv_back_page)
                .setOnClickListener(new a0_2(this, 11));

        // On TV boxes the on-screen back arrow is hidden; the Back key handled in onKeyDown closes
        // the screen instead.
        if (DeviceUtils.isTvBox(this))
            findViewById(R.id.iv_back_page).setVisibility(View.GONE);

        progressDialog = new ProgressDialog(this);

        db = new LocalDataHelper(this, 0);
        prefs = new PreferenceStore(this, 2);

        appDataHelper = new AppDataHelper(this, new CategoryCallback(this));

        items = new ArrayList<>();
        emptyContainer = findViewById(R.id.fl_empty);

        recyclerView = findViewById(R.id.rv);
        // Two columns per row.
        GridLayoutManager manager = new GridLayoutManager(this, 2);
        manager.t1(2);
        recyclerView.setLayoutManager(manager);
        recyclerView.setItemAnimator(new ItemAnimator());

        // Runs last, after the list, container and grid exist, since updateEmptyState reads all
        // three.
        new AsyncLoadTask(this, 3).execute();
    }

    @Override
    public void onDestroy() {
        // Cancelling a still-showing dialog here keeps its window from outliving the activity.
        if (progressDialog != null && progressDialog.isShowing())  progressDialog.cancel();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes and Home goes to Checks.handleHomeKey. Each acts only on ACTION_DOWN and
        // returns true to consume the event; other keys get the default handling.
        if (event.getAction() == KeyEvent.ACTION_DOWN && (keyCode == KeyEvent.KEYCODE_BACK)) {
            finish();
            return true;
        } else if (event.getAction() == KeyEvent.ACTION_DOWN && (keyCode == KeyEvent.KEYCODE_HOME)) {
            Checks.handleHomeKey(this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
