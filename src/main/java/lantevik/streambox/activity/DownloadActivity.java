/*
 * Shows downloaded items in a grid, but only after asking for video read permission, whose answer
 * goes to EventDispatcher code 14. The list, database helper and progress dialog are held in
 * public fields for that code to fill and use. updateEmptyState swaps the grid for the empty view
 * when the list holds nothing.
 */
package lantevik.streambox.activity;

import android.os.Build;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.a1_2;
import androidx.nemosofts.material.ProgressDialog;
import androidx.nemosofts.utils.DeviceUtils;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.callbacks.InsetsPaddingListener;
import app.listeners.EventDispatcher;
import lantevik.streambox.utils.helper.DatabaseHelper;
import latvtuya.appcom.R;
import model.DownloadItem;
import s0.x_2;

/**
 * The downloaded movies and episodes whose files are on the device; a tap plays one, a long press
 * offers to delete it. The list loads once the storage permission is granted.
 */
public class DownloadActivity extends PageActivity {
    public static final int defaultValue = 0;
    /**
     * downloads is a second name for the same list object, not a copy, so a change through either
     * name shows in both.
     */
    public final ArrayList<DownloadItem> items = new ArrayList<>(), downloads = items;
    public DatabaseHelper dbHelper;
    public ProgressDialog progressDialog;
    public RecyclerView recyclerView;
    public FrameLayout emptyView;
    public ActivityResultLauncher permissionLauncher;

    @Override
    public int getLayoutId() {
        return R.layout.activity_download;
    }

    @Override
    x_2 insets() {
        return new InsetsPaddingListener(11);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.tv_page_title)).setText(R.string._downloads);

        dbHelper = new DatabaseHelper(this);
        progressDialog = new ProgressDialog(this);
        emptyView = findViewById(R.id.fl_empty);
        recyclerView = findViewById(R.id.rv);
        // Six columns on a TV box, five elsewhere.
        recyclerView.setLayoutManager(new GridLayoutManager(this, DeviceUtils.isTvBox(this) ? 6 : 5));

        // Registered in onCreate because AndroidX requires a result launcher to be registered
        // before the activity is started.
        permissionLauncher = registerForActivityResult(new a1_2(2), new EventDispatcher(this, 14));
        // Android 13 (API 33) and later ask for READ_MEDIA_VIDEO; older versions ask for
        // READ_EXTERNAL_STORAGE.
        permissionLauncher.launch(Build.VERSION.SDK_INT >= 33 ? "android.permission.READ_MEDIA_VIDEO" : "android.permission.READ_EXTERNAL_STORAGE");
    }

    public void updateEmptyState() {
        showEmpty(recyclerView, items.isEmpty());
    }
}
