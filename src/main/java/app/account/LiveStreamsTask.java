package app.account;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;

import al.LiveChannel;
import app.prefs.PreferenceStore;
import app.utils.CryptoUtils;
import common.BaseAsyncTask;
import interfaces.ResultCallback;
import lantevik.streambox.utils.helper.DatabaseHelper;
import lantevik.streambox.utils.helper.ItemCollector;
import model.MovieItem;

/**
 * Loads one page (20) of live channels off the main thread: a category of the server's
 * get_live_streams (sort 0; all for id "0") in the stored sort order, every channel newest
 * first (sort 3), or the favourites (sort 1) or recently watched (sort 2) of the database. The callback gets "1" and the
 * page, or "0" and an empty list, on the main thread unless the task was cancelled.
 */
public class LiveStreamsTask extends BaseAsyncTask {

    public final Context context;
    public final int page, sortType;
    public final String categoryId;
    public final ResultCallback callback;
    // 0 gives the channels as MovieItem (the live grid), 1 as LiveChannel (the player).
    public int itemKind = 1;
    /**
     * Cancelling only stops delivery; the background work still runs to its end.
     */
    public boolean cancelled;

    public LiveStreamsTask(Context context, int page, String categoryId, int sortType, ResultCallback callback) {
        super(0);
        this.context = context;
        this.page = page;
        this.categoryId = categoryId;
        this.sortType = sortType;
        this.callback = callback;
    }

    public void cancel() {
        cancelled = true;
    }

    @Override
    public Object doInBackground() {
        ArrayList<Object> all = new ArrayList<>();
        try {
            // Favourites and recents come from the database, for the current user only, newest row
            // first by id.
            if (sortType == 1 || sortType == 2) {
                DatabaseHelper db = new DatabaseHelper(context);
                try (Cursor c = db.database.query(sortType == 1 ? "fav_live" : "recent_live",
                        new String[]{"stream_id", "name", "image", "category_id"}, "user_id=?",
                        new String[]{db.sharedPref.getUserId()}, null, null, "id DESC")) {
                    while (c.moveToNext()) {
                        // A MovieItem built here gets an empty fourth field.
                        all.add(itemKind == 0 ? new MovieItem(c.getString(0), c.getString(1), c.getString(2), "", c.getString(3))
                                : new LiveChannel(c.getString(0), c.getString(1), c.getString(2), c.getString(3)));
                    }
                }
            } else {
                PreferenceStore prefs = new PreferenceStore(context, 2);
                JSONArray array = new JSONArray(CryptoUtils.request(prefs.getServerUrl("") + "player_api.php",
                        CryptoUtils.buildRequest("get_live_streams", "category_id", sortType == 3 || categoryId.equals("0") ? "" : categoryId,
                                prefs.getUserName(), prefs.getPassword())));
                ArrayList<JSONObject> streams = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    streams.add(array.getJSONObject(i));
                }
                // "sort_order": 1 A-Z, 2 Z-A, 3 newest first, otherwise as the server lists them.
                int order = ((SharedPreferences) prefs.sharedPreferences).getInt("sort_order", 0);
                Comparator<JSONObject> byName = Comparator.comparing(o -> o.optString("name").toLowerCase());
                // These sorts are stable, so channels with equal names keep the server's order.
                if (order == 1) streams.sort(byName);
                if (order == 2) streams.sort(byName.reversed());
                // Sort 3 replaces any stored order with newest first. A missing "added" reads as 0
                // and sorts last.
                if (order == 3 || sortType == 3) streams.sort(Comparator.comparingLong((JSONObject o) -> o.optLong("added")).reversed());
                for (JSONObject o : streams) {
                    all.add(ItemCollector.toItem(itemKind, o));
                }
            }
        } catch (Exception e) {
            return null;
        }
        // Pages count from 1: page 2 is items 20 to 39. A page past the end gives an empty list.
        // The copy detaches the page from the full list.
        return new ArrayList<>(all.subList(Math.min(all.size(), (page - 1) * 20), Math.min(all.size(), page * 20)));
    }

    @Override
    public void onPostExecute(Object result) {
        if (!cancelled) {
            // A failure reaches the callback as an empty list with "0", never as null.
            callback.onResult(result == null ? new ArrayList() : (ArrayList) result, result == null ? "0" : "1");
        }
    }
}
