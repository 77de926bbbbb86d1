package app.account;

import android.content.Context;

import org.json.JSONArray;

import app.prefs.PreferenceStore;
import app.utils.CryptoUtils;
import common.BaseAsyncTask;
import lantevik.streambox.utils.helper.LocalDataHelper;
import zk.StatusCallback;

// Loads one section from the IPTV server (type 0 live, 1 movies, 2 series): its categories and
// items, kept as JSON in LocalDataHelper; the callback is told when it starts and how it ended.
public final class LoadTaskRunner extends BaseAsyncTask {
    // Per section: categories action and key, items action and key.
    public static final String[][] SECTIONS = {
            {"get_live_categories", "json_live_cat", "get_live_streams", "json_live"},
            {"get_vod_categories", "json_movie_cat", "get_vod_streams", "json_movie"},
            {"get_series_categories", "json_series_cat", "get_series", "json_series"}};
    public final Context context;
    public final StatusCallback callback;
    public final int type;

    public LoadTaskRunner(Context context, StatusCallback callback, int type) {
        super(0);
        this.context = context;
        this.callback = callback;
        this.type = type;
    }

    @Override
    public void onPreExecute() {
        callback.onStart();
    }

    @Override
    public Object doInBackground() {
        try {
            PreferenceStore prefs = new PreferenceStore(context, 2);
            // Credentials go into the query through buildKey; each action name is appended to this
            // base.
            String api = prefs.getServerUrl() + "player_api.php?" + CryptoUtils.buildKey(prefs.getUserName(), prefs.getPassword()) + "&action=";
            // A type outside 0 to 2 throws here and is reported as "0".
            String[] section = SECTIONS[type];
            // Both answers are parsed before anything is stored, so a failure on either writes
            // neither key.
            String categories = new JSONArray(SportsFetchTask.read(api + section[0])).toString();
            String items = new JSONArray(SportsFetchTask.read(api + section[2])).toString();
            LocalDataHelper data = new LocalDataHelper(context, 0);
            // The arrays are stored re-serialised, not as the raw answers.
            data.putString(section[1], categories);
            data.putString(section[3], items);
            return "1";
        } catch (Exception e) {
            return "0";
        }
    }

    @Override
    public void onPostExecute(Object status) {
        // The status is "1" or "0", and the second argument is always empty.
        callback.onRequestResult((String) status, "");
    }
}
