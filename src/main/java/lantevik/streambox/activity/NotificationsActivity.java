/*
 * Lists AppConfig.notificationList vertically, after removing from it every item whose id appears
 * in the stored "hidden_notify_ids" string set. The adapter is handed the shared list itself,
 * together with a CastSessionListener built on this activity. refreshState switches the empty
 * message on or off according to the list's size.
 */
package lantevik.streambox.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashSet;
import java.util.Set;

import app.callbacks.CastSessionListener;
import app.callbacks.InsetsPaddingListener;
import app.config.AppConfig;
import app.prefs.PreferenceStore;
import app.ui2.MixedListAdapter;

import latvtuya.appcom.R;

import model.NotificationItem;

import s0.x_2;

/**
 * The notifications received (AppConfig.notificationList), less those the user removed; a row
 * opens the notification, its remove button hides it for good.
 */
public class NotificationsActivity extends PageActivity {

    public static final int defaultValue = 0;

    public PreferenceStore preferenceStore;
    public MixedListAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_notifications;
    }

    @Override
    x_2 insets() {
        return new InsetsPaddingListener(26);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        preferenceStore = new PreferenceStore(this, 2);
        // A missing set gives an empty one, so nothing is removed on a first run.
        Set<String> hidden = ((SharedPreferences) preferenceStore.sharedPreferences)
                .getStringSet("hidden_notify_ids", new HashSet<>());
        // removeIf edits the shared list in place, so hidden items leave it for the whole app and
        // not only for this screen. Screens that index into that list afterwards see the shorter
        // list.
        AppConfig.notificationList.removeIf(item -> hidden.contains(((NotificationItem) item).id));
        RecyclerView list = findViewById(R.id.rv_notifications);
        list.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        adapter = new MixedListAdapter(2, AppConfig.notificationList, new CastSessionListener(this, 8));
        list.setAdapter(adapter);
        // Run once here so the empty message matches the list as filtered above; it needs running
        // again after any later change to the list.
        refreshState();
    }

    // The empty message shows while no notification is left.
    public void refreshState() {
        findViewById(R.id.tv_empty).setVisibility(AppConfig.notificationList.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
