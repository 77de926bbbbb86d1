/*
 * Sets up the parental-categories page: it reads the category type from the intent, builds the
 * database, local-data and preference helpers, and prepares a vertical list. When the stored
 * parental list is empty, a dialog is shown at once. In both cases a runnable is posted to the
 * main thread half a second later, so that work runs after onCreate returns and after any dialog
 * is up. updateViews works out the empty state from items alone, so call it after items changes.
 */
package lantevik.streambox.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import androidx.nemosofts.material.ProgressDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.callbacks.ActivityRunnable;
import app.callbacks.DialogLauncher;
import app.callbacks.InsetsListener;
import app.prefs.PreferenceStore;
import lantevik.streambox.utils.helper.DatabaseHelper;
import lantevik.streambox.utils.helper.LocalDataHelper;
import latvtuya.appcom.R;
import model.Category;
import s0.x_2;

/**
 * Locks live, movie or series ("cat_type") categories behind the parental password. Without a
 * password it first asks for one; with one it asks for it before listing the categories.
 */
public class ParentalCategoriesActivity extends PageActivity {
    public static final int defaultValue = 0;
    public String pageType;
    public boolean changed;
    public DatabaseHelper dbHelper;
    public LocalDataHelper jsHelper;
    public PreferenceStore prefs;
    public DialogLauncher dialogHolder;
    public final ArrayList<Category> items = new ArrayList<>();
    public ArrayList<String> parentalIds = new ArrayList<>();
    public ProgressDialog progressDialog;
    public RecyclerView recyclerView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_download;
    }

    @Override
    x_2 insets() {
        return new InsetsListener(0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.tv_page_title)).setText(R.string.parental_categories_title);
        // String.valueOf turns a missing extra into the text "null" rather than a null reference,
        // so pageType is not null after this line.
        pageType = String.valueOf(getIntent().getStringExtra("cat_type"));
        dbHelper = new DatabaseHelper(this);
        jsHelper = new LocalDataHelper(this, 0);
        prefs = new PreferenceStore(this, 2);
        progressDialog = new ProgressDialog(this);
        recyclerView = findViewById(R.id.rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The dialog is created only when the parental list is empty; otherwise dialogHolder stays
        // null, so code elsewhere must not assume it is set.
        if (prefs.getParentalList().isEmpty()) {
            dialogHolder = new DialogLauncher(this, 7);
            dialogHolder.show();
        }
        // The 500 ms delay runs the runnable after onCreate has finished and after the dialog
        // above, if any, has been shown.
        new Handler(Looper.getMainLooper()).postDelayed(new ActivityRunnable(this, 5), 500);
    }

    /**
     * Shows the empty view only when items holds nothing; it reads no other state.
     */
    public void updateViews() {
        showEmpty(recyclerView, items.isEmpty());
    }
}
