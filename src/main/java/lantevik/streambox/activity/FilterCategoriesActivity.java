package lantevik.streambox.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.nemosofts.material.ProgressDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.base.BaseActivity;
import app.callbacks.AsyncLoadTask;
import app.callbacks.InsetsPaddingListener;
import app.helper.Checks;
import insets.ViewInsets;
import lantevik.streambox.utils.helper.DatabaseHelper;
import lantevik.streambox.utils.helper.LocalDataHelper;
import latvtuya.appcom.R;
import model.CategoryItem2;

/**
 * Ticks the live, movie or series ("cat_type") categories to hide from their lists; the caller
 * gets RESULT_OK when something changed.
 */
public class FilterCategoriesActivity extends BaseActivity {
    public static final int defaultValue = 0;
    public String pageType;
    public boolean isChanged;
    public DatabaseHelper dbHelper;
    public LocalDataHelper jsHelper;
    public final ArrayList<CategoryItem2> items = new ArrayList<>();
    public ArrayList<String> selectedIds = new ArrayList<>();
    public ProgressDialog progressDialog;
    public RecyclerView recyclerView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_download;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);
        ViewInsets.setListener(findViewById(R.id.theme_bg), new InsetsPaddingListener(16));
        findViewById(R.id.theme_bg).setBackgroundResource(Checks.getThemeBackground(this));
        ((TextView) findViewById(R.id.tv_page_title)).setText(R.string.filter_categories_title);
        findViewById(R.id.iv_back_page).setOnClickListener(view -> finish());
        pageType = String.valueOf(getIntent().getStringExtra("cat_type"));
        dbHelper = new DatabaseHelper(this);
        jsHelper = new LocalDataHelper(this, 0);
        progressDialog = new ProgressDialog(this);
        recyclerView = findViewById(R.id.rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        new AsyncLoadTask(this, 5).execute();
    }

    public void updateViews() {
        FrameLayout empty = findViewById(R.id.fl_empty);
        recyclerView.setVisibility(items.isEmpty() ? View.GONE : View.VISIBLE);
        empty.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
        empty.removeAllViews();
        if (items.isEmpty()) empty.addView(LayoutInflater.from(this).inflate(R.layout.row_empty, empty, false));
    }

    @Override
    public void finish() {
        setResult(isChanged ? RESULT_OK : RESULT_CANCELED);
        super.finish();
    }
}
