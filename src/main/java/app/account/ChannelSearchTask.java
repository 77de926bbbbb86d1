package app.account;

import android.content.Context;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;

import app.prefs.PreferenceStore;
import app.utils.CryptoUtils;
import common.BaseAsyncTask;
import gl.ApiResponse;
import lantevik.streambox.utils.helper.AppDataHelper;
import lantevik.streambox.utils.helper.ItemCollector;
import lantevik.streambox.utils.helper.LocalDataHelper;
import model.CardItem;

// The app's merged request task. With an AccountCallback: the start-up licence check or another
// back-office request, through AccountTask. With a Listener: a search of the cached live channels
// (or movies, with the extra byte) of the account or the playlist, or a player API call (movie info)
// whose JSON answer is handed over.
public final class ChannelSearchTask extends BaseAsyncTask {
    // Told when the work starts and how it ended: status "1" with the result list or JSON object.
    public interface Listener {
        void onStart();

        void onEnd(String status, Object result);
    }

    public final Context context;
    public final Object callback;
    public final ApiResponse request;
    public final String query;
    public final boolean playlist, movies;

    // The start-up licence check.
    public ChannelSearchTask(Context context, AccountCallback callback) {
        // The licence check is an "app_check" request with all other fields empty.
        this(callback, new AppDataHelper(context).buildRequest("app_check", "", "", "", ""));
        // A RetryCallback is given the context, which the request-only constructor lacks.
        if (callback instanceof ri.RetryCallback) ((ri.RetryCallback) callback).context = context;
    }

    public ChannelSearchTask(AccountCallback callback, ApiResponse request) {
        // With no context, this form works only because execute hands AccountCallbacks to
        // AccountTask.
        this(null, callback, request, null, false, false);
    }

    public ChannelSearchTask(Context context, Boolean playlist, String query, Listener callback) {
        // A null playlist flag means the account's data, not the playlist.
        this(context, callback, null, query, Boolean.TRUE.equals(playlist), false);
    }

    /**
     * Choosing this overload is what selects movies; any byte value does the same.
     */
    public ChannelSearchTask(Context context, Boolean playlist, String query, Listener callback, byte movies) {
        this(context, callback, null, query, Boolean.TRUE.equals(playlist), true);
    }

    public ChannelSearchTask(Context context, Listener callback, ApiResponse request) {
        this(context, callback, request, null, false, false);
    }

    private ChannelSearchTask(Context context, Object callback, ApiResponse request, String query, boolean playlist, boolean movies) {
        super(0);
        this.context = context;
        this.callback = callback;
        this.request = request;
        this.query = query;
        this.playlist = playlist;
        this.movies = movies;
    }

    @Override
    public void execute() {
        // For an AccountCallback, none of this task's own steps run; AccountTask does the work.
        if (callback instanceof AccountCallback) {
            new AccountTask((AccountCallback) callback, request).execute();
        } else {
            super.execute();
        }
    }

    @Override
    public void onPreExecute() {
        ((Listener) callback).onStart();
    }

    @Override
    public Object doInBackground() {
        try {
            // With no query, this is a player API call, and request must be set.
            if (query == null) {
                String url = new PreferenceStore(context, 2).getServerUrl() + "player_api.php";
                return new JSONObject(CryptoUtils.request(url, request));
            }
            LocalDataHelper data = new LocalDataHelper(context, 0);
            ArrayList list = new ArrayList();
            if (playlist) {
                list.addAll(movies ? data.getPlaylistMovies() : data.getLiveStreams());
            } else {
                // The collector's first argument picks movies (0) or live (1).
                data.query(new ItemCollector(movies ? 0 : 1, "", list));
            }
            // Matching uses a trimmed, Locale.ROOT lower-cased query, so the device locale cannot
            // change case folding. An empty query keeps every item.
            String text = query.trim().toLowerCase(Locale.ROOT);
            for (Iterator it = list.iterator(); it.hasNext(); ) {
                if (!((CardItem) it.next()).name.toLowerCase(Locale.ROOT).contains(text)) it.remove();
            }
            return list;
        } catch (Exception e) {
            // Any failure yields null, which onPostExecute reports as status "0".
            return null;
        }
    }

    @Override
    public void onPostExecute(Object result) {
        ((Listener) callback).onEnd(result == null ? "0" : "1", result);
    }
}
