/*
 * Lists the live categories that have catch-up channels in a two-column grid. onCreate sets up the
 * progress dialog, the LocalDataHelper, the items list and the grid, then starts AsyncLoadTask
 * kind 0. updateEmptyState switches between the grid and the empty state based on items. On a TV
 * box it also moves focus into a non-empty grid so the remote can navigate it straight away.
 */
package lantevik.streambox.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.nemosofts.material.ProgressDialog;
import androidx.nemosofts.utils.DeviceUtils;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import adapter.ListItemAdapter;
import app.callbacks.AsyncLoadTask;
import app.callbacks.InsetsPaddingListener;
import lantevik.streambox.utils.helper.LocalDataHelper;
import latvtuya.appcom.R;
import s0.x_2;

/**
 * The live categories that hold channels with catch-up; a category opens its channels.
 */
public class CatchUpActivity extends PageActivity {

    public static final int defaultValue = 0;
    public LocalDataHelper db;
    public ProgressDialog progressDialog;
    public ArrayList items;
    public RecyclerView recyclerView;
    public ListItemAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_catch_up;
    }

    @Override
    x_2 insets() {
        return new InsetsPaddingListener(3);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.tv_page_title)).setText(R.string.catch_up_home);

        progressDialog = new ProgressDialog(this);
        db = new LocalDataHelper(this, 0);
        items = new ArrayList<>();
        recyclerView = findViewById(R.id.rv);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));

        // The task starts last, after every public field it can use has been set.
        new AsyncLoadTask(this, 0).execute();
    }

    // The list when there are categories, else one empty-state row.
    public void updateEmptyState() {
        showEmpty(recyclerView, items.isEmpty());
        // Focus is requested only when there are rows to focus.
        if (!items.isEmpty() && DeviceUtils.isTvBox(this)) {
            recyclerView.requestFocus();
        }
    }

    @Override
    public void onDestroy() {
        // The dialog is cancelled before super.onDestroy, so a dialog still showing doesn't leak
        // this screen's window.
        if (progressDialog != null && progressDialog.isShowing()) progressDialog.cancel();
        super.onDestroy();
    }
}
