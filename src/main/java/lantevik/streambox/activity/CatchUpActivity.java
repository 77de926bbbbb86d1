package lantevik.streambox.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.nemosofts.material.ProgressDialog;
import androidx.nemosofts.utils.DeviceUtils;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import adapter.ListItemAdapter;
import app.base.BaseActivity;
import app.callbacks.AsyncLoadTask;
import app.callbacks.InsetsPaddingListener;
import app.helper.Checks;
import display.ActivityHelper;
import display.ActivityUtils;
import insets.ViewInsets;
import lantevik.streambox.utils.helper.LocalDataHelper;
import latvtuya.appcom.R;

/**
 * The live categories that hold channels with catch-up; a category opens its channels.
 */
public class CatchUpActivity extends BaseActivity {

    public static final int defaultValue = 0;
    public LocalDataHelper db;
    public ProgressDialog progressDialog;
    public ArrayList items;
    public RecyclerView recyclerView;
    public ListItemAdapter adapter;
    public FrameLayout emptyContainer;

    @Override
    public int getLayoutId() {
        return R.layout.activity_catch_up;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);
        ActivityHelper.setup(this);
        ViewInsets.setListener(findViewById(R.id.theme_bg), new InsetsPaddingListener(3));
        ActivityUtils.configureWindow(this);
        ActivityUtils.configureSystemBars(this);

        findViewById(R.id.theme_bg).setBackgroundResource(Checks.getThemeBackground(this));
        findViewById(R.id.iv_back_page).setOnClickListener(v -> finish());
        if (DeviceUtils.isTvBox(this)) findViewById(R.id.iv_back_page).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.tv_page_title)).setText(R.string.catch_up_home);

        progressDialog = new ProgressDialog(this);
        db = new LocalDataHelper(this, 0);
        items = new ArrayList<>();
        emptyContainer = findViewById(R.id.fl_empty);
        recyclerView = findViewById(R.id.rv);
        recyclerView.setLayoutManager(new GridLayoutManager(2));

        new AsyncLoadTask(this, 0).execute();
    }

    // The list when there are categories, else one empty-state row.
    public void updateEmptyState() {
        recyclerView.setVisibility(items.isEmpty() ? View.GONE : View.VISIBLE);
        emptyContainer.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
        emptyContainer.removeAllViews();
        if (items.isEmpty()) {
            emptyContainer.addView(LayoutInflater.from(this).inflate(R.layout.row_empty, emptyContainer, false));
        } else if (DeviceUtils.isTvBox(this)) {
            recyclerView.requestFocus();
        }
    }

    @Override
    public void onDestroy() {
        if (progressDialog != null && progressDialog.isShowing()) progressDialog.cancel();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_HOME) {
            Checks.handleHomeKey(this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
