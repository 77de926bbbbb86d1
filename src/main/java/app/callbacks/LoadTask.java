/*
 * Loads RadioActivity's radio lists in the background and fills its views on delivery. load
 * filters the live stream list, taken from the json_live cache or the server, to radio_streams
 * entries, collecting their category ids and the stations of the task's category. Kind 1 returns
 * those stations, and kind 0 returns the cached categories that have any. Delivering categories
 * selects the first one and starts a kind 1 task for it.
 */
package app.callbacks;

import android.view.View;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

import app.ui2.SelectableListAdapter;
import app.ui2.RadioListAdapter;
import lantevik.streambox.activity.RadioActivity;
import lantevik.streambox.utils.helper.LocalDataHelper;
import model.Category;
import model.RadioItem;
import tasks.OnlineMoviesTask;

/**
 * RadioActivity's lists from the live streams of type radio (cached, else the server's): the
 * categories that have stations (0; the first one then opens), or the chosen category's stations (1).
 */
public final class LoadTask extends OnlineMoviesTask {
    public final RadioActivity activity;

    public LoadTask(RadioActivity activity, int kind) {
        // The category id is taken now, at construction, so selectedCategoryId must be set before
        // a task is built.
        super(activity, 1, activity.selectedCategoryId, kind, null);
        this.activity = activity;
    }

    @Override
    public void dispatchStart() {
        activity.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public ArrayList load() throws Exception {
        LocalDataHelper local = new LocalDataHelper(context, 0);
        String cached = local.getString("json_live", "[]");
        // A cache longer than two characters, that is more than "[]", is used; otherwise the list
        // is fetched from the server.
        JSONArray streams = new JSONArray(cached.length() > 2 ? cached : api(context, "action=get_live_streams"));
        ArrayList<String> ids = new ArrayList<>();
        ArrayList<RadioItem> stations = new ArrayList<>();
        for (int i = 0; i < streams.length(); i++) {
            JSONObject o = streams.getJSONObject(i);
            if (!"radio_streams".equals(o.optString("stream_type"))) continue;
            ids.add(o.optString("category_id"));
            if (o.optString("category_id").equals(categoryId)) {
                RadioItem radio = new RadioItem(o.optInt("stream_id"), o.optString("name"), o.optString("stream_icon"),
                        IndexedClickListener.streamUrl(context, "live", o.optString("stream_id"), "ts"));
                stations.add(radio);
            }
        }
        if (type == 1) return stations;
        ArrayList<Category> categories = local.getCategories("json_live_cat", "");
        // Example: cached categories 1, 2 and 3, with radio streams only in 2, leave just category
        // 2.
        categories.removeIf(c -> !ids.contains(c.id));
        return categories;
    }

    @Override
    public void deliverResult(Object result) {
        RadioActivity a = activity;
        if (a.isFinishing()) return;
        a.progressBar.setVisibility(View.GONE);
        // A null result is treated as an empty list, so kind 0 with nothing to show leaves the
        // category view unchanged.
        ArrayList list = result == null ? new ArrayList() : (ArrayList) result;
        if (type == 1) {
            a.radioItems.clear();
            a.radioItems.addAll(list);
            a.radioView.setAdapter(new RadioListAdapter(a, a.radioItems, new RadioActivityHolder(a)));
        } else if (!list.isEmpty()) {
            SelectableListAdapter adapter = new SelectableListAdapter(a, list, new RadioActivityHolder(a));
            adapter.selectedPosition = 0;
            a.categoryView.setAdapter(adapter);
            // The id is stored before the kind 1 task is built, since its constructor reads it.
            a.selectedCategoryId = ((Category) list.get(0)).id;
            new LoadTask(a, 1).execute();
        }
    }
}
