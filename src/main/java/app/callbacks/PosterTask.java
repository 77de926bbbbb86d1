/*
 * Fetches posters in the background from the back office and hands them to a PosterCallback:
 * onStart runs before the request, and loadPoster gets the list and a status after it.
 */
package app.callbacks;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

import al.ImageItem;
import app.config.AppConfig;
import app.utils.CryptoUtils;
import common.BaseAsyncTask;
import gl.ApiResponse;
import zk.PosterCallback;

// Asks the back office for a home screen's posters: each LANTEVIK_APP entry's poster_url becomes an
// ImageItem; status "1" when the answer was read.
public final class PosterTask extends BaseAsyncTask {
    public final PosterCallback callback;
    public final ApiResponse request;
    public final ArrayList<ImageItem> posters = new ArrayList<>();

    public PosterTask(PosterCallback callback, ApiResponse request) {
        super(0);
        this.callback = callback;
        this.request = request;
    }

    @Override
    public void onPreExecute() {
        callback.onStart();
    }

    @Override
    public Object doInBackground() {
        try {
            // Any exception, from the request or the JSON, yields "0", and posters added before it
            // stay in the list. Entries with an empty poster_url are skipped.
            JSONArray array = new JSONObject(CryptoUtils.request(AppConfig.backOfficeUrl, request)).getJSONArray("LANTEVIK_APP");
            for (int i = 0; i < array.length(); i++) {
                String url = array.getJSONObject(i).optString("poster_url");
                if (!url.isEmpty()) posters.add(new ImageItem(url));
            }
            return "1";
        } catch (Exception e) {
            return "0";
        }
    }

    @Override
    public void onPostExecute(Object status) {
        // The callback receives the task's own posters field.
        callback.loadPoster(posters, (String) status);
    }
}
