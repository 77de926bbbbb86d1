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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

import al.EpgItem;
import app.base.BaseActivity;
import app.callbacks.EpgLoadTask;
import app.callbacks.InsetsPaddingListener;
import app.helper.Checks;
import app.prefs.PreferenceStore;
import display.ActivityHelper;
import display.ActivityUtils;
import insets.ViewInsets;
import latvtuya.appcom.R;
import model.DateItem;

/**
 * The archived programmes of one channel, by day: a tab per day of its guide, the day's programmes
 * below; an archived programme plays through the server's timeshift.
 */
public class CatchUpEpgActivity extends BaseActivity {

    public static final int defaultValue = 0;
    public final SimpleDateFormat dateParser = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
    public final ArrayList<EpgItem> epgItems = new ArrayList<>();
    public final ArrayList<DateItem> dateItems = new ArrayList<>();
    public ProgressDialog progressDialog;
    public PreferenceStore prefs;
    public String streamId;
    public RecyclerView recyclerView;
    public FrameLayout emptyContainer;

    @Override
    public int getLayoutId() {
        return R.layout.activity_catch_up_epg;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);
        ActivityHelper.setup(this);
        ViewInsets.setListener(findViewById(R.id.theme_bg), new InsetsPaddingListener(4));
        ActivityUtils.configureWindow(this);
        ActivityUtils.configureSystemBars(this);

        findViewById(R.id.theme_bg).setBackgroundResource(Checks.getThemeBackground(this));
        findViewById(R.id.iv_back_page).setOnClickListener(v -> finish());
        if (DeviceUtils.isTvBox(this)) findViewById(R.id.iv_back_page).setVisibility(View.GONE);
        streamId = getIntent().getStringExtra("stream_id");
        ((TextView) findViewById(R.id.tv_page_title)).setText(getString(R.string.catch_up_home) + " | " + getIntent().getStringExtra("stream_name"));

        progressDialog = new ProgressDialog(this);
        prefs = new PreferenceStore(this, 2);
        emptyContainer = findViewById(R.id.fl_empty);
        recyclerView = findViewById(R.id.rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // The whole guide first, for its days; then the chosen day's programmes.
        new EpgLoadTask(this, null).execute();
    }

    public void updateEmptyState(boolean hasItems) {
        recyclerView.setVisibility(hasItems ? View.VISIBLE : View.GONE);
        emptyContainer.setVisibility(hasItems ? View.GONE : View.VISIBLE);
        emptyContainer.removeAllViews();
        if (!hasItems) {
            emptyContainer.addView(LayoutInflater.from(this).inflate(R.layout.row_empty, emptyContainer, false));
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
