/*
 * Loads one page of catalogue cards in the background: fetchUserInfo runs load, and deliverResult
 * hands the list to the callback. For types 1 and 2, load reads favourite or recent rows from the
 * local database, and for type 3 it sorts the cached JSON by date. For a category, it takes the
 * local cache or falls back to the player API, then filters by query, sorts and slices out the
 * page. Set query and section before the task runs, because load reads both of them. An exception
 * in load becomes null, which is delivered as an empty list with status "0".
 */
package tasks;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import app.prefs.PreferenceStore;
import app.utils.CryptoUtils;
import common.BaseAsyncTask;
import interfaces.LifecycleCallback;
import interfaces.ResultCallback;
import lantevik.streambox.utils.helper.DatabaseHelper;
import lantevik.streambox.utils.helper.ItemCollector;
import lantevik.streambox.utils.helper.LocalDataHelper;
import model.CardItem;
import model.MovieItem;
import model.SeriesItem;

/**
 * One page of movies (or series, section 2) of a category: type 0 the category (cached list, else
 * the server's get_vod_streams / get_series, in the "sort_order" chosen), 1 favourites, 2 recently
 * watched, 3 recently added (types 1-3 fit on page 1).
 * The callback gets onStart, then onResult(items, "1"/"0") unless the task was cancelled.
 */
public class OnlineMoviesTask extends BaseAsyncTask {
    /**
     * Items per page: page n covers indices (n-1)*30 up to n*30-1 of the filtered, sorted list.
     */
    public static final int PAGE_SIZE = 30;
    public final Context context;
    public final int page, type;
    public final String categoryId;
    /**
     * deliverResult casts this to ResultCallback, so it must be one; implementing
     * LifecycleCallback is optional and only adds the onStart call.
     */
    public final Object callback;
    public boolean cancelled;
    // Only the category's items whose name contains it (any case).
    public String query = "";
    /**
     * Section 2 selects series tables, the get_series action and series items; any other value is
     * read as movies.
     */
    public int section;

    public OnlineMoviesTask(Context context, int page, String categoryId, int type, Object callback) {
        super(0);
        this.context = context;
        this.page = page;
        this.categoryId = categoryId;
        this.type = type;
        this.callback = callback;
    }

    /**
     * This only suppresses delivery of the result; the load already running still goes to its end.
     */
    public void cancel() {
        cancelled = true;
    }

    @Override
    public void dispatchStart() {
        if (callback instanceof LifecycleCallback) ((LifecycleCallback) callback).onStart();
    }

    @Override
    public Object fetchUserInfo() {
        try {
            // Network, JSON and database failures all end here as null, which deliverResult
            // reports with status "0".
            return load();
        } catch (Exception e) {
            return null;
        }
    }

    public ArrayList load() throws Exception {
        if (type != 0) {
            // For example, type 1 in section 2 reads fav_series, and type 2 in section 0 reads
            // recent_movie; type 3 builds a name but never uses it.
            String table = (type == 1 ? "fav_" : "recent_") + (section == 2 ? "series" : "movie");
            // Page 2 and beyond are empty for these types, so a pager asking for more stops after
            // the first page.
            return page > 1 ? new ArrayList() : type == 3 ? recentlyAdded(context, section) : rows(context, table, section);
        }
        ArrayList<CardItem> all = new ArrayList<>();
        new LocalDataHelper(context, 0).query(new ItemCollector(section, categoryId, all));
        // The server is asked only when the local cache gives nothing for this section and
        // category.
        if (all.isEmpty()) {
            String action = section == 2 ? "get_series" : "get_vod_streams";
            JSONArray array = new JSONArray(api(context, "action=" + action + "&category_id=" + categoryId));
            for (int i = 0; i < array.length(); i++) all.add(ItemCollector.toItem(section, array.getJSONObject(i)));
        }
        // Filtering comes before sorting and paging, so page numbers count only the matching
        // items.
        all.removeIf(item -> !item.name.toLowerCase().contains(query.toLowerCase()));
        int sort = ((SharedPreferences) new PreferenceStore(context, 2).sharedPreferences).getInt("sort_order", 0);
        // With sort_order 1 names go A to Z and with 2 Z to A, both ignoring case; any other value
        // keeps the cache or server order.
        if (sort == 1 || sort == 2) all.sort((a, b) -> a.name.compareToIgnoreCase(b.name) * (sort == 1 ? 1 : -1));
        return page(all, page);
    }

    @Override
    public void deliverResult(Object result) {
        // A cancelled task delivers nothing at all, not even an empty list, so the caller must not
        // wait for a result after cancel().
        if (!cancelled) ((ResultCallback) callback).onResult(result == null ? new ArrayList() : (ArrayList) result, result == null ? "0" : "1");
    }

    // The items of page n (from 1).
    public static ArrayList page(List all, int page) {
        // With 65 items, page 3 gives from = 60 and to = 65, so five items; page 5 clamps from to
        // 65 and gives an empty list.
        int from = Math.min(all.size(), (page - 1) * PAGE_SIZE);
        // Copying the sublist detaches the page from the full list, so later changes to that list
        // do not show in it.
        return new ArrayList(all.subList(from, Math.min(all.size(), from + PAGE_SIZE)));
    }

    // The answer of the IPTV server's player API to the query, for the signed-in account.
    public static String api(Context context, String query) throws Exception {
        PreferenceStore p = new PreferenceStore(context, 2);
        // "player_api.php" is appended directly to the stored server URL, so that URL has to end
        // with a separator; the account part from CryptoUtils comes before the caller's query.
        URL url = new URL(p.getServerUrl("") + "player_api.php?" + CryptoUtils.buildKey(p.getUserName(), p.getPassword()) + "&" + query);
        try (InputStream in = url.openStream(); Scanner s = new Scanner(in, StandardCharsets.UTF_8.name())) {
            // The \A delimiter makes next() return the whole body as one token; an empty body
            // returns "".
            return s.useDelimiter("\\A").hasNext() ? s.next() : "";
        }
    }

    // Favourite or recent rows of a table, newest first, as movies (kind 0) or series (kind 2).
    public static ArrayList rows(Context context, String table, int kind) {
        ArrayList<CardItem> list = new ArrayList<>();
        DatabaseHelper db = new DatabaseHelper(context);
        // Only rows of the signed-in user are read, ordered by id descending so the latest insert
        // comes first.
        try (Cursor c = db.database.query(table, new String[]{"stream_id", "name", "image", "category_id"}, "user_id=?",
                new String[]{db.sharedPref.getUserId()}, null, null, "id DESC")) {
            while (c.moveToNext()) {
                // Columns map in order: stream_id, name, image, category_id; the fourth
                // constructor argument is always "".
                list.add(kind == 2 ? new SeriesItem(c.getString(0), c.getString(1), c.getString(2), "", c.getString(3))
                        : new MovieItem(c.getString(0), c.getString(1), c.getString(2), "", c.getString(3)));
            }
        }
        return list;
    }

    // The cached movies (kind 0) or series (kind 2) added last, newest first.
    public static ArrayList recentlyAdded(Context context, int kind) throws Exception {
        ArrayList<JSONObject> objects = new ArrayList<>();
        // A missing cache entry defaults to "[]", which ends in an empty list.
        JSONArray array = new JSONArray(new LocalDataHelper(context, 0).getString(ItemCollector.SECTIONS[kind], "[]"));
        for (int i = 0; i < array.length(); i++) objects.add(array.getJSONObject(i));
        // Series sort on last_modified and movies on added; optLong makes a missing or non-numeric
        // field 0, so such objects sink to the end.
        String key = kind == 2 ? "last_modified" : "added";
        objects.sort((a, b) -> Long.compare(b.optLong(key), a.optLong(key)));
        ArrayList list = new ArrayList();
        // Only the newest PAGE_SIZE objects are turned into items.
        for (JSONObject o : objects.subList(0, Math.min(objects.size(), PAGE_SIZE))) list.add(ItemCollector.toItem(kind, o));
        return list;
    }
}
