/*
 * Sets up the landscape list of saved accounts and loads them with an AsyncLoadTask.
 * updateEmptyState shows the empty text when items holds none. The add button opens
 * SelectPlayerActivity with a from extra.
 */
package lantevik.streambox.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.base.BaseActivity;
import app.callbacks.AsyncLoadTask;
import app.helper.Checks;
import app.items.UserItem;
import lantevik.streambox.utils.helper.DatabaseHelper;
import latvtuya.appcom.R;

// The saved accounts; choosing one signs it in, the add button offers the ways to add another.
public class UsersListActivity extends BaseActivity {

    /**
     * userList is the same list object as items, so changes through either name show in both.
     */
    public final ArrayList<UserItem> items = new ArrayList<>(), userList = items;
    public DatabaseHelper dbHelper;
    public RecyclerView recyclerView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_users_list;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);
        findViewById(R.id.theme_bg).setBackgroundResource(Checks.getThemeBackground(this));
        dbHelper = new DatabaseHelper(this);
        recyclerView = findViewById(R.id.rv_users);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        findViewById(R.id.ll_btn_add_user).setOnClickListener(view -> startActivity(new Intent(this, SelectPlayerActivity.class).putExtra("from", "")));
        new AsyncLoadTask(this, 10).execute();
    }

    /**
     * Reads only items, so call it after the load fills or changes that list.
     */
    public void updateEmptyState() {
        recyclerView.setVisibility(items.isEmpty() ? View.GONE : View.VISIBLE);
        findViewById(R.id.tv_empty).setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
