/*
 * Sets up a screen for choosing which categories of one kind to filter out. The kind comes from
 * the "cat_type" extra; the screen then opens the database and local data helpers and hands the
 * loading of the list to a background task. items and selectedIds start empty, and the updateViews
 * method switches between the list and the empty row. When the screen closes, isChanged sets the
 * result code.
 */
package lantevik.streambox.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.nemosofts.material.ProgressDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.callbacks.AsyncLoadTask;
import app.callbacks.InsetsPaddingListener;
import lantevik.streambox.utils.helper.DatabaseHelper;
import lantevik.streambox.utils.helper.LocalDataHelper;
import latvtuya.appcom.R;
import model.Category;
import s0.x_2;

/**
 * Ticks the live, movie or series ("cat_type") categories to hide from their lists; the caller
 * gets RESULT_OK when something changed.
 */
public class FilterCategoriesActivity extends PageActivity {
    public static final int defaultValue = 0;
    public String pageType;
    public boolean isChanged;
    public DatabaseHelper dbHelper;
    public LocalDataHelper jsHelper;
    public final ArrayList<Category> items = new ArrayList<>();
    public ArrayList<String> selectedIds = new ArrayList<>();
    public ProgressDialog progressDialog;
    public RecyclerView recyclerView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_download;
    }

    @Override
    x_2 insets() {
        return new InsetsPaddingListener(16);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.tv_page_title)).setText(R.string.filter_categories_title);
        // String.valueOf turns a missing extra into the text "null" rather than a null reference,
        // so pageType is never null.
        pageType = String.valueOf(getIntent().getStringExtra("cat_type"));
        dbHelper = new DatabaseHelper(this);
        jsHelper = new LocalDataHelper(this, 0);
        progressDialog = new ProgressDialog(this);
        recyclerView = findViewById(R.id.rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        new AsyncLoadTask(this, 5).execute();
    }

    public void updateViews() {
        // Shows the empty row in place of the list while items holds nothing; it needs calling
        // again whenever items changes.
        showEmpty(recyclerView, items.isEmpty());
    }

    @Override
    public void finish() {
        // The result is set here, just before closing, so that every path through finish(), the
        // back arrow included, reports whether anything changed.
        setResult(isChanged ? RESULT_OK : RESULT_CANCELED);
        super.finish();
    }
}
