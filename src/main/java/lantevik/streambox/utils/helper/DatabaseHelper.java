/*
 * Keeps per-account app data in one SQLite file, opened writable when the helper is built. Almost
 * every query and insert adds a user_id condition read from preferences at the time of the call,
 * so a change of account changes which rows are seen without a new helper. Table groups that share
 * a schema are listed in arrays and created together. Small private helpers do the account-scoped
 * existence checks, inserts and id lists, and the public methods build on them. The users table is
 * the one table read without an account filter.
 */
package lantevik.streambox.utils.helper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

import app.items.UserItem;
import app.prefs.PreferenceStore;
import model.CardItem;
import model.DownloadItem;
import model.StreamUrl;

// The app's SQLite database. Rows of the signed-in account carry its user_id: recently watched
// and favourites, resume points, category filters, parental locks, downloads and single streams;
// the users table holds the saved accounts.
public class DatabaseHelper extends SQLiteOpenHelper {
    /**
     * Each array names tables that share one schema in onCreate; callers pass these names as the
     * table argument.
     */
    static final String[] ITEMS = {"recent_live", "recent_movie", "recent_series", "fav_live", "fav_movie", "fav_series"};
    static final String[] SEEKS = {"movie_seek", "epi_seek"};
    static final String[] FILTERS = {"filter_live", "filter_movie", "filter_series"};
    static final String[] PARENTAL = {"parental_live", "parental_movie", "parental_series"};
    static final String[] DOWNLOADS = {"download_movie", "download_episode"};

    public final SQLiteDatabase database;
    public final PreferenceStore sharedPref;

    public DatabaseHelper(Context context) {
        // Database version 1 in "streambox.db"; onCreate runs only when the file has no tables
        // yet.
        super(context, "streambox.db", null, 1);
        // Opened once here and kept for the whole life of the helper.
        database = getWritableDatabase();
        sharedPref = new PreferenceStore(context, 2);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        for (String t : ITEMS) {
            // The autoincrement id gives the insertion order that addToRecent uses to keep the
            // newest rows.
            db.execSQL("CREATE TABLE " + t + " (id INTEGER PRIMARY KEY AUTOINCREMENT, stream_id TEXT, name TEXT, image TEXT, category_id TEXT, user_id TEXT)");
        }
        for (String t : SEEKS) {
            // Resume rows are looked up by stream id, title and account together.
            db.execSQL("CREATE TABLE " + t + " (stream_id TEXT, title TEXT, seek INTEGER, user_id TEXT)");
        }
        for (String t : FILTERS) {
            db.execSQL("CREATE TABLE " + t + " (category_id TEXT, user_id TEXT)");
        }
        for (String t : PARENTAL) {
            db.execSQL("CREATE TABLE " + t + " (parental_id TEXT, user_id TEXT)");
        }
        for (String t : DOWNLOADS) {
            db.execSQL("CREATE TABLE " + t + " (stream_id TEXT, title TEXT, image TEXT, container TEXT, url TEXT, user_id TEXT)");
        }
        // Saved accounts: this table has no user_id, so every account sees all of its rows.
        db.execSQL("CREATE TABLE users (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, user_type TEXT, url TEXT, user_name TEXT, user_password TEXT)");
        db.execSQL("CREATE TABLE single_stream (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, url TEXT, user_id TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    private String user() {
        // Read on every call, so it always follows the account currently signed in.
        return sharedPref.getUserId();
    }

    // Whether the account has a row in table where column equals value.
    private boolean has(String table, String column, String value) {
        // Needs one matching row or more; try-with-resources closes the cursor even when the query
        // throws.
        try (Cursor c = database.query(table, null, column + "=? AND user_id=?", new String[]{value, user()}, null, null, null)) {
            return c.moveToFirst();
        }
    }

    private void insert(String table, String column, String value) {
        ContentValues v = new ContentValues();
        v.put(column, value);
        v.put("user_id", user());
        database.insert(table, null, v);
    }

    private ArrayList<String> ids(String table, String column) {
        ArrayList<String> list = new ArrayList<>();
        // Column values in the order the query returns them; no ordering is requested.
        try (Cursor c = database.query(table, new String[]{column}, "user_id=?", new String[]{user()}, null, null, null)) {
            while (c.moveToNext()) list.add(c.getString(0));
        }
        return list;
    }

    // Resume point of a movie or episode (0 when none).
    public long getSeek(String table, String streamId, String title) {
        try (Cursor c = database.query(table, new String[]{"seek"}, "stream_id=? AND title=? AND user_id=?",
                new String[]{streamId, title, user()}, null, null, null)) {
            // Reads the first matching row and gives 0 when nothing matches.
            return c.moveToFirst() ? c.getLong(0) : 0;
        }
    }
    public long getSeekPosition(String table, String streamId, String title) { return getSeek(table, streamId, title); }
    /**
     * True only for a positive position, so a stored 0 counts as no resume point.
     */
    public boolean hasSeek(String table, String streamId, String title) { return getSeek(table, streamId, title) > 0; }

    // Category filters ("filter_live", "filter_movie", "filter_series").
    public void addCategory(String table, String categoryId) {
        // Skips the insert when the account already has this category, so no duplicates build up.
        if (!has(table, "category_id", categoryId)) insert(table, "category_id", categoryId);
    }
    public void removeCategory(String table, String categoryId) {
        // Removes every row of this category for the current account only.
        database.delete(table, "category_id=? AND user_id=?", new String[]{categoryId, user()});
    }
    public ArrayList<String> getFilterIds(String table) { return ids(table, "category_id"); }

    // Parentally locked categories ("parental_live", "parental_movie", "parental_series").
    public void addParentalCategory(String table, String categoryId) {
        if (!has(table, "parental_id", categoryId)) insert(table, "parental_id", categoryId);
    }
    public void lockItem(String table, String categoryId) { addParentalCategory(table, categoryId); }
    public ArrayList<String> getParentalIds(String table) { return ids(table, "parental_id"); }
    public Boolean isItemLocked(String table, String categoryId) { return has(table, "parental_id", categoryId); }
    public boolean isParentalLocked(String table, String categoryId) { return isItemLocked(table, categoryId); }
    public boolean isParentalCategory(String table, String categoryId) { return isItemLocked(table, categoryId); }
    public boolean isUnlocked(String table, String categoryId) { return isItemLocked(table, categoryId); }

    public boolean isFavorite(String table, String streamId) { return has(table, "stream_id", streamId); }

    // Puts the item first in a recent or favourite list that keeps at most limit rows (0: only
    // takes it out).
    public void addToRecent(String table, CardItem item, int limit) {
        // Deleting any earlier row first means that a re-added item gets the newest id and moves
        // to the front.
        database.delete(table, "stream_id=? AND user_id=?", new String[]{item.streamId, user()});
        if (limit == 0) return;
        ContentValues v = new ContentValues();
        v.put("stream_id", item.streamId);
        v.put("name", item.name);
        v.put("image", item.imageUrl);
        v.put("category_id", item.categoryId);
        v.put("user_id", user());
        database.insert(table, null, v);
        // Keeps the newest limit rows of this account by id. For example, with limit 3 and ids 4,
        // 5 and 6, adding an item gives id 7, keeps 7, 6 and 5, and deletes 4. Other accounts'
        // rows are left alone.
        database.delete(table, "user_id=? AND id NOT IN (SELECT id FROM " + table + " WHERE user_id=? ORDER BY id DESC LIMIT ?)",
                new String[]{user(), user(), String.valueOf(limit)});
    }

    // Downloads ("download_movie", "download_episode") by stream id and file extension.
    public Boolean isDownloaded(String table, String streamId, String container) {
        // The stream id and the container must both match for the same account.
        try (Cursor c = database.query(table, null, "stream_id=? AND container=? AND user_id=?",
                new String[]{streamId, container, user()}, null, null, null)) {
            return c.moveToFirst();
        }
    }
    public Boolean isDownloadable(String url, String streamId, String container) {
        // Checks the movie download table first, then the episode table.
        return isDownloaded(DOWNLOADS[0], streamId, container) || isDownloaded(DOWNLOADS[1], streamId, container);
    }
    public ArrayList<DownloadItem> getDownloads(String table) {
        ArrayList<DownloadItem> list = new ArrayList<>();
        try (Cursor c = database.query(table, new String[]{"stream_id", "title", "image", "container", "url"}, "user_id=?",
                new String[]{user()}, null, null, null)) {
            while (c.moveToNext()) {
                // The table name is passed along as well, so each item records which download
                // table it came from.
                list.add(new DownloadItem(c.getString(0), c.getString(1), c.getString(2), table, c.getString(3), c.getString(4)));
            }
        }
        return list;
    }

    public ArrayList<StreamUrl> getSingleStreams() {
        ArrayList<StreamUrl> list = new ArrayList<>();
        // Ordered by id, which gives insertion order.
        try (Cursor c = database.query("single_stream", new String[]{"name", "url"}, "user_id=?", new String[]{user()}, null, null, "id")) {
            while (c.moveToNext()) list.add(new StreamUrl(c.getString(0), c.getString(1)));
        }
        return list;
    }

    public ArrayList<UserItem> getUsers() {
        ArrayList<UserItem> list = new ArrayList<>();
        // All saved accounts, ordered by id.
        try (Cursor c = database.query("users", new String[]{"id", "name", "user_type", "url", "user_name", "user_password"},
                null, null, null, null, "id")) {
            while (c.moveToNext()) {
                list.add(new UserItem(c.getString(0), c.getString(1), c.getString(2), c.getString(3), c.getString(4), c.getString(5)));
            }
        }
        return list;
    }
}
