package lantevik.streambox.activity;

import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.a1_2;
import androidx.nemosofts.material.ProgressDialog;
import androidx.nemosofts.utils.DeviceUtils;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.base.BaseActivity;
import app.callbacks.InsetsPaddingListener;
import app.helper.Checks;
import app.listeners.EventDispatcher;
import insets.ViewInsets;
import lantevik.streambox.utils.helper.DatabaseHelper;
import latvtuya.appcom.R;
import model.DownloadItem;

/**
 * The downloaded movies and episodes whose files are on the device; a tap plays one, a long press
 * offers to delete it. The list loads once the storage permission is granted.
 */
public class DownloadActivity extends BaseActivity {
    public static final int defaultValue = 0;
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
    public void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);
        ViewInsets.setListener(findViewById(R.id.theme_bg), new InsetsPaddingListener(11));
        findViewById(R.id.theme_bg).setBackgroundResource(Checks.getThemeBackground(this));
        ((TextView) findViewById(R.id.tv_page_title)).setText(R.string._downloads);
        findViewById(R.id.iv_back_page).setOnClickListener(view -> finish());
        if (DeviceUtils.isTvBox(this)) findViewById(R.id.iv_back_page).setVisibility(View.GONE);

        dbHelper = new DatabaseHelper(this);
        progressDialog = new ProgressDialog(this);
        emptyView = findViewById(R.id.fl_empty);
        recyclerView = findViewById(R.id.rv);
        recyclerView.setLayoutManager(new GridLayoutManager(DeviceUtils.isTvBox(this) ? 6 : 5));

        permissionLauncher = registerForActivityResult(new a1_2(2), new EventDispatcher(this, 14));
        permissionLauncher.launch(Build.VERSION.SDK_INT >= 33 ? "android.permission.READ_MEDIA_VIDEO" : "android.permission.READ_EXTERNAL_STORAGE");
    }

    public void updateEmptyState() {
        recyclerView.setVisibility(items.isEmpty() ? View.GONE : View.VISIBLE);
        emptyView.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
        emptyView.removeAllViews();
        if (items.isEmpty()) emptyView.addView(LayoutInflater.from(this).inflate(R.layout.row_empty, emptyView, false));
    }
}
