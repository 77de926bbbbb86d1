/*
 * Shows one channel's archived programmes. streamId comes from the intent, and the title joins the
 * catch-up label with the stream_name extra. The day list, the programme list, the stored settings
 * and the list view are public fields available to EpgLoadTask. onCreate sets all of them before
 * starting the task with a null second argument. updateEmptyState switches the list view between
 * its rows and the empty state.
 */
package lantevik.streambox.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.nemosofts.material.ProgressDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

import al.EpgItem;
import app.callbacks.EpgLoadTask;
import app.callbacks.InsetsPaddingListener;
import app.prefs.PreferenceStore;
import latvtuya.appcom.R;
import model.DateItem;
import s0.x_2;

/**
 * The archived programmes of one channel, by day: a tab per day of its guide, the day's programmes
 * below; an archived programme plays through the server's timeshift.
 */
public class CatchUpEpgActivity extends PageActivity {

    public static final int defaultValue = 0;
    /**
     * SimpleDateFormat isn't thread-safe, so this shared instance must be used from one thread at
     * a time. It parses in the device's default time zone.
     */
    public final SimpleDateFormat dateParser = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
    public final ArrayList<EpgItem> epgItems = new ArrayList<>();
    public final ArrayList<DateItem> dateItems = new ArrayList<>();
    public ProgressDialog progressDialog;
    public PreferenceStore prefs;
    public String streamId;
    public RecyclerView recyclerView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_catch_up_epg;
    }

    @Override
    x_2 insets() {
        return new InsetsPaddingListener(4);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        streamId = getIntent().getStringExtra("stream_id");
        ((TextView) findViewById(R.id.tv_page_title)).setText(getString(R.string.catch_up_home) + " | " + getIntent().getStringExtra("stream_name"));

        progressDialog = new ProgressDialog(this);
        prefs = new PreferenceStore(this, 2);
        recyclerView = findViewById(R.id.rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // The whole guide first, for its days; then the chosen day's programmes.
        new EpgLoadTask(this, null).execute();
    }

    public void updateEmptyState(boolean hasItems) {
        // hasItems false shows the empty state.
        showEmpty(recyclerView, !hasItems);
    }

    @Override
    public void onDestroy() {
        // A dialog still showing is cancelled before the screen goes away, so it doesn't leak the
        // window.
        if (progressDialog != null && progressDialog.isShowing()) progressDialog.cancel();
        super.onDestroy();
    }
}
