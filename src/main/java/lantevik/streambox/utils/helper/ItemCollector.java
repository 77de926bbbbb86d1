package lantevik.streambox.utils.helper;

import org.json.JSONObject;

import java.util.List;
import java.util.function.Consumer;

import al.LiveChannel;
import model.CardItem;
import model.MovieItem;
import model.SeriesItem;

// Collects the cached items of one section (kind 0 movies, 1 live channels, 2 series) that belong
// to a category (all of them for an empty id or "0", the live "All") into a list, as
// LocalDataHelper reads them.
public class ItemCollector implements Consumer<JSONObject> {
    /**
     * Indexed by kind: 0 json_movie, 1 json_live, 2 json_series. LocalDataHelper.query depends on
     * this order.
     */
    public static final String[] SECTIONS = {"json_movie", "json_live", "json_series"};
    public final int kind;
    public final String categoryId;
    /**
     * Entries are added as LiveChannel, SeriesItem or MovieItem according to kind, so the caller's
     * list must accept that type.
     */
    public final List list;

    public ItemCollector(int kind, String categoryId, List list) {
        this.kind = kind;
        this.categoryId = categoryId;
        this.list = list;
    }

    @Override
    public void accept(JSONObject o) {
        // A null id matches every entry too. optString turns a numeric category_id into text, so
        // "12" matches 12.
        if (categoryId == null || categoryId.isEmpty() || categoryId.equals("0") || categoryId.equals(o.optString("category_id"))) {
            list.add(toItem(kind, o));
        }
    }

    // A server list entry (get_vod_streams, get_live_streams, get_series) as a model.
    public static CardItem toItem(int kind, JSONObject o) {
        String name = o.optString("name"), cat = o.optString("category_id");
        // Any kind other than 1 or 2 is read as a movie.
        if (kind == 1) {
            return new LiveChannel(o.optString("stream_id"), name, o.optString("stream_icon"), cat);
        }
        if (kind == 2) {
            return new SeriesItem(o.optString("series_id"), name, o.optString("cover"), o.optString("rating"), cat);
        }
        MovieItem m = new MovieItem(o.optString("stream_id"), name, o.optString("stream_icon"), o.optString("rating"), cat);
        // An entry without container_extension gets mp4.
        m.container = o.optString("container_extension", "mp4");
        return m;
    }
}
