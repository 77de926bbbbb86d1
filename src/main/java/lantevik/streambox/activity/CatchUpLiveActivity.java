/*
 * Shows the catch-up entries of one category as a two-column grid on a landscape screen, or a
 * placeholder when there are none. onCreate reads the category id and name from the launching
 * intent, builds the helpers and the grid, and starts an AsyncLoadTask as its last step.
 * updateEmptyState then chooses between grid and placeholder from the shared items list. Back
 * closes the screen and Home goes to Checks.handleHomeKey.
 */
package lantevik.streambox.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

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

import lantevik.streambox.utils.helper.AppDataHelper;
import lantevik.streambox.utils.helper.LocalDataHelper;

import app.callbacks.AsyncLoadTask;
import app.callbacks.InsetsPaddingListener;
import app.callbacks.LoaderCallback;

import catchup.CatchUpLoader;

import app.helper.Checks;

import androidx.core.view.ViewCompat;

import app.base.BaseActivity;

public class CatchUpLiveActivity extends BaseActivity {

    public static final int defaultValue = 0;
    public LocalDataHelper db;
    public ProgressDialog progressDialog;
    public ArrayList items;
    public RecyclerView recyclerView;
    public AppDataHelper appDataHelper;
    public FrameLayout emptyContainer;
    public String catId = "0";
    public CatchUpLoader loader;

    /**
     * Needs items, recyclerView and emptyContainer to be assigned, which onCreate does before the
     * load starts. An empty list hides the grid and shows the placeholder. removeAllViews runs
     * first so repeated calls leave one placeholder instead of stacking copies.
     */
    public void updateEmptyState() {
        if (!items.isEmpty()) {
            recyclerView.setVisibility(View.VISIBLE);
            emptyContainer.setVisibility(View.GONE);
            // On TV boxes the grid takes focus so the D-pad has somewhere to go once content
            // appears.
            if (DeviceUtils.isTvBox(this)) recyclerView.requestFocus();
        } else {
            recyclerView.setVisibility(View.GONE);
            emptyContainer.setVisibility(View.VISIBLE);
            emptyContainer.removeAllViews();
            View emptyView = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.row_empty, null);
            // Only the main empty message stays visible; the secondary line of row_empty is
            // hidden.
            emptyView.findViewById(R.id.tv_empty_msg_sub).setVisibility(View.GONE);
            emptyContainer.addView(emptyView);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_catch_up;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Landscape is requested before super.onCreate and before any view work.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        super.onCreate(savedInstanceState);
        ActivityHelper.setup(this);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.theme_bg), new InsetsPaddingListener(5));

        ActivityUtils.configureWindow(this);

        ActivityUtils.configureSystemBars(this);

        findViewById(R.id.theme_bg).setBackgroundResource(Checks.getThemeBackground(this));

        findViewById(R.id.iv_back_page)
                .setOnClickListener(new a0_2(this, 10));

        if (DeviceUtils.isTvBox(this))
            findViewById(R.id.iv_back_page).setVisibility(View.GONE);
        // getStringExtra returns null when the extra is missing, and that null replaces the "0"
        // default.
        catId = getIntent().getStringExtra("cat_id");
        // A missing name would appear as the word null in the title, because string concatenation
        // prints a null reference that way.
        String catName = getIntent().getStringExtra("cat_name");

        ((TextView)findViewById(R.id.tv_page_title)).setText(getString(R.string.catch_up_home) + " | " + catName);

        progressDialog = new ProgressDialog(this);

        db = new LocalDataHelper(this, 0);

        appDataHelper = new AppDataHelper(this, new LoaderCallback(this));

        items = new ArrayList<>();
        emptyContainer = findViewById(R.id.fl_empty);

        recyclerView = findViewById(R.id.rv);
        // Two columns per row.
        GridLayoutManager manager = new GridLayoutManager(this, 2);
        manager.t1(2);
        recyclerView.setLayoutManager(manager);
        recyclerView.setItemAnimator(new ItemAnimator());

        // Started only after every field above is assigned, so anything that reaches back into
        // this activity finds the list and views ready.
        new AsyncLoadTask(this, 2).execute();
    }

    @Override
    public void onDestroy() {
        // A dialog still showing when the activity is destroyed would leak its window, so it is
        // cancelled first.
        if (progressDialog != null && progressDialog.isShowing())  progressDialog.cancel();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back and Home are handled only on key-down and return true, so the event is consumed.
        // Any other key falls through to the default handling.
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
