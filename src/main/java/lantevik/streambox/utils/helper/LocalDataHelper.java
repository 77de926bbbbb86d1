package lantevik.streambox.utils.helper;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Locale;
import java.util.function.Consumer;

import al.LiveChannel;
import model.Category;
import model.MovieItem;

// The server's lists kept on the device as JSON text, one entry per section, in
// "APPLICATION_ID_js_lantevik": categories json_live_cat / json_movie_cat / json_series_cat,
// streams json_live / json_movie / json_series, an M3U playlist as json_playlist (array of
// {name, url, logo, group}), the time of the last sync (update_date) and the category order flag.
public class LocalDataHelper {
    public final SharedPreferences prefs;

    public LocalDataHelper(Context context, int mode) {
        // Every instance reads and writes this one private preference file.
        prefs = context.getSharedPreferences("APPLICATION_ID_js_lantevik", Context.MODE_PRIVATE);
    }

    public String getString(String key, String def) {
        return prefs.getString(key, def);
    }

    public void putString(String key, String value) {
        // apply writes to disk in the background, but a read right afterwards already sees the new
        // value.
        prefs.edit().putString(key, value).apply();
    }

    public void setBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    // Categories are listed in reverse order.
    public boolean isOrderReversed() {
        return prefs.getBoolean("is_categories_order", false);
    }

    // Forgets every cached list (logout).
    public void clearData() {
        // This also drops update_date and the category order flag, because they live in the same
        // file.
        prefs.edit().clear().apply();
    }

    // Hands each object of the JSON array stored under key to the consumer.
    private void forEach(String key, Consumer<JSONObject> consumer) {
        try {
            // A missing key reads as an empty array. If an entry is not an object, the loop stops
            // there; the entries before it have already been handed on.
            JSONArray array = new JSONArray(prefs.getString(key, "[]"));
            for (int i = 0; i < array.length(); i++) {
                consumer.accept(array.getJSONObject(i));
            }
        } catch (JSONException | NullPointerException e) {
            // Nothing stored or not a list: nothing to hand on.
        }
    }

    // The categories of a section whose name contains the filter (all for "").
    public ArrayList<Category> getCategories(String key, String filter) {
        ArrayList<Category> list = new ArrayList<>();
        // filter must not be null. Lower-casing both sides with Locale.ROOT makes the match ignore
        // case the same way on every device locale.
        String f = filter.toLowerCase(Locale.ROOT);
        forEach(key, o -> {
            String name = o.optString("category_name");
            if (name.toLowerCase(Locale.ROOT).contains(f)) list.add(new Category(o.optString("category_id"), name));
        });
        return list;
    }

    // Each cached live channel with catch-up (tv_archive 1), to the consumer (the catch-up screens).
    public void readItems(Consumer<JSONObject> consumer) {
        forEach(ItemCollector.SECTIONS[1], o -> {
            // optInt reads a missing or non-numeric tv_archive as 0, and the text "1" as 1.
            if (o.optInt("tv_archive") == 1) consumer.accept(o);
        });
    }

    // The collector's section, item by item.
    public void query(ItemCollector collector) {
        forEach(ItemCollector.SECTIONS[collector.kind], collector);
    }

    public ArrayList<LiveChannel> getLiveStreamsByCategory(String categoryId) {
        ArrayList<LiveChannel> list = new ArrayList<>();
        query(new ItemCollector(1, categoryId, list));
        return list;
    }

    // Playlist entries: files (.mp4, .mkv, .avi or a /movie/ URL) are movies, the rest channels.
    private static boolean isMovie(String url) {
        String u = url.toLowerCase(Locale.ROOT);
        return u.contains("/movie/") || u.endsWith(".mp4") || u.endsWith(".mkv") || u.endsWith(".avi");
    }

    public ArrayList<LiveChannel> getLiveStreams() {
        ArrayList<LiveChannel> list = new ArrayList<>();
        forEach("json_playlist", o -> {
            if (!isMovie(o.optString("url"))) {
                // Playlist entries have no stream id, so the URL serves as the channel's id.
                list.add(new LiveChannel(o.optString("url"), o.optString("name"), o.optString("logo"), o.optString("group")));
            }
        });
        return list;
    }

    public ArrayList<MovieItem> getPlaylistMovies() {
        ArrayList<MovieItem> list = new ArrayList<>();
        forEach("json_playlist", o -> {
            String url = o.optString("url");
            if (isMovie(url)) {
                // The URL is also the movie's id. The rating is left empty and the group becomes
                // the category.
                MovieItem m = new MovieItem(url, o.optString("name"), o.optString("logo"), "", o.optString("group"));
                m.url = url;
                list.add(m);
            }
        });
        return list;
    }
}
