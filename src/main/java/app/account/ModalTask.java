package app.account;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import lantevik.streambox.activity.FilterPlaylistActivity;
import lantevik.streambox.activity.LiveTvActivity;
import lantevik.streambox.activity.MovieActivity;
import lantevik.streambox.utils.helper.DatabaseHelper;
import lantevik.streambox.utils.helper.LocalDataHelper;
import model.CardItem;
import model.Category;
import model.MovieItem;
import tasks.OnlineMoviesTask;

/**
 * Loads from the data kept on the device. With a page and a group: one page of the M3U playlist's
 * movies (for MovieActivity and FilterPlaylistActivity) or channels of that group (all for an empty
 * group) whose names contain the query. With a kind: the categories less those the user filtered
 * out, of live TV (1), movies (2), series (3) or the playlist's channels (4); on
 * FilterPlaylistActivity the named groups of the playlist's movies.
 */
public final class ModalTask extends OnlineMoviesTask {

    public ModalTask(Context context, int page, String group, Object callback) {
        // Type -1 with a non-null group selects page mode.
        super(context, page, group, -1, callback);
    }

    public ModalTask(Context context, int kind, Object callback) {
        // A null categoryId selects category mode.
        super(context, 0, null, kind, callback);
    }

    @Override
    public ArrayList load() {
        LocalDataHelper local = new LocalDataHelper(context, 0);
        // The calling screen, not an argument, decides whether the playlist's movies are used.
        boolean movies = context instanceof FilterPlaylistActivity;
        if (categoryId == null) {
            if (type == 4 || movies) {
                ArrayList<Category> groups = new ArrayList<>();
                ArrayList<String> seen = new ArrayList<>();
                for (CardItem c : movies ? local.getPlaylistMovies() : local.getLiveStreams()) {
                    // Groups keep first-seen order, with the group name used as both id and name.
                    // Only movies skip an empty group; live keeps it.
                    if (!seen.contains(c.categoryId) && !(movies && c.categoryId.isEmpty())) {
                        seen.add(c.categoryId);
                        groups.add(new Category(c.categoryId, c.categoryId));
                    }
                }
                return groups;
            }
            // Any kind other than 2 or 3 reads the live categories.
            String section = type == 3 ? "series" : type == 2 ? "movie" : "live";
            ArrayList<Category> list = local.getCategories("json_" + section + "_cat", "");
            List<String> hidden = new DatabaseHelper(context).getFilterIds("filter_" + section);
            // Categories the user filtered out are dropped by id.
            list.removeIf(c -> hidden.contains(c.id));
            return list;
        }
        // MovieActivity and FilterPlaylistActivity read the playlist's movies; other screens read
        // its channels.
        ArrayList<CardItem> all = new ArrayList<>(context instanceof MovieActivity || movies ? local.getPlaylistMovies() : local.getLiveStreams());
        // An empty group keeps every item.
        if (!categoryId.isEmpty()) all.removeIf(item -> !categoryId.equals(item.categoryId));
        // An empty query keeps every item; a null query throws here.
        all.removeIf(item -> !item.name.toLowerCase().contains(query.toLowerCase()));
        // The live TV grid shows channels as cards (MovieItem); the player keeps LiveChannel.
        if (context instanceof LiveTvActivity) all.replaceAll(c -> new MovieItem(c.streamId, c.name, c.imageUrl, "", c.categoryId));
        // page comes from OnlineMoviesTask.
        return page(all, page);
    }
}
