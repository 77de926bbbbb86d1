package app.callbacks;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

import al.EpgItem;
import app.ui2.EpgAdapter;
import common.BaseAsyncTask;
import lantevik.streambox.activity.CatchUpEpgActivity;
import model.DateItem;
import tasks.OnlineMoviesTask;

/**
 * Reads a channel's whole guide (get_simple_data_table) off the main thread. Without a day it
 * keeps every programme and goes on to list the days; with one it keeps and shows that day's
 * programmes (archived ones marked playable).
 */
public final class EpgLoadTask extends BaseAsyncTask {

    public final CatchUpEpgActivity activity;
    public final DateItem date;

    public EpgLoadTask(CatchUpEpgActivity activity, DateItem date) {
        super(0);
        this.activity = activity;
        this.date = date;
    }

    @Override
    public void onPreExecute() {
        activity.progressDialog.show();
    }

    @Override
    public Object doInBackground() {
        ArrayList<EpgItem> list = new ArrayList<>();
        try {
            JSONArray listings = new JSONObject(OnlineMoviesTask.api(activity,
                    "action=get_simple_data_table&stream_id=" + activity.streamId)).getJSONArray("epg_listings");
            for (int i = 0; i < listings.length(); i++) {
                JSONObject o = listings.getJSONObject(i);
                // A day matches when its date text is the leading part of "start", so both must
                // use the same format.
                if (date == null || o.getString("start").startsWith(date.date)) {
                    // A missing has_archive gives 0.
                    list.add(new EpgItem(o.getString("title"), o.getString("start"), o.getString("end"), o.optInt("has_archive")));
                }
            }
        } catch (Exception e) {
            // No guide: nothing to list.
        }
        return list;
    }

    @Override
    public void onPostExecute(Object result) {
        if (activity.isFinishing()) return;
        activity.progressDialog.dismiss();
        activity.epgItems.clear();
        // Replaced in place, so anything holding epgItems sees the new items.
        activity.epgItems.addAll((ArrayList<EpgItem>) result);
        if (date == null) {
            // The first load, with no day, goes on to list the days instead of showing programmes.
            new AsyncLoadTask(activity, 1).execute();
        } else {
            activity.recyclerView.setAdapter(new EpgAdapter(activity.epgItems, new CatchUpEpgListener(activity)));
            // Passes true when there is something to show.
            activity.updateEmptyState(!activity.epgItems.isEmpty());
        }
    }
}
