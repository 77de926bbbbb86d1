package collectors;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.function.Consumer;

import lantevik.streambox.utils.helper.LocalDataHelper;
import model.Category;

/**
 * Fed the cached live channels one by one: each live category holding a channel with catch-up
 * (tv_archive 1) is added to the list once, in the order its first such channel comes.
 */
public final class UniqueItemCollector implements Consumer<JSONObject> {
    public final LocalDataHelper db;
    public final HashSet<String> seen;
    public final ArrayList<Object> list;

    public UniqueItemCollector(LocalDataHelper db, HashSet<String> seen, ArrayList<Object> list, int kind) {
        this.db = db;
        this.seen = seen;
        this.list = list;
    }

    @Override
    public void accept(JSONObject channel) {
        String id = channel.optString("category_id");
        // An id is recorded in seen only for a catch-up channel. A false result from add means the
        // category was already handled.
        if (channel.optInt("tv_archive") == 1 && seen.add(id)) {
            // The categories are reread for each new id. An id with no matching category stays in
            // seen and is never added.
            for (Category category : db.getCategories("json_live_cat", "")) {
                if (id.equals(category.categoryId)) {
                    list.add(category);
                    return;
                }
            }
        }
    }
}
