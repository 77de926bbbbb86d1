package app.listeners2;

import android.app.Activity;
import android.widget.TextView;

import org.json.JSONArray;

import app.account.LoadTaskRunner;
import common.BaseAsyncTask;
import lantevik.streambox.utils.helper.LocalDataHelper;
import latvtuya.appcom.R;

// Counts the cached live channels, movies and series off the main thread and shows the totals on
// a home screen.
public final class TaskRunner extends BaseAsyncTask {
    public final Activity activity;
    public final int[] totals = new int[3];
    // Only the newest count is shown: an older one can end later, with lists replaced since.
    static TaskRunner latest;

    public TaskRunner(Activity activity, int kind) {
        super(0);
        this.activity = activity;
        // The newest runner wins as soon as it is created, even before it runs.
        latest = this;
    }

    @Override
    public Object doInBackground() {
        LocalDataHelper data = new LocalDataHelper(activity, 0);
        for (int i = 0; i < 3; i++) {
            try {
                // SECTIONS[i][3] names section i's cached list. A missing list reads as "[]",
                // which counts 0.
                totals[i] = new JSONArray(data.getString(LoadTaskRunner.SECTIONS[i][3], "[]")).length();
            } catch (Exception e) {
                totals[i] = 0;
            }
        }
        return null;
    }

    @Override
    public void onPostExecute(Object result) {
        if (latest != this || activity.isFinishing()) return;
        // The view order must match the count order: 0 live, 1 movies, 2 series.
        int[] ids = {R.id.tv_total_live, R.id.tv_total_movies, R.id.tv_total_serials};
        for (int i = 0; i < 3; i++) {
            ((TextView) activity.findViewById(ids[i])).setText(String.valueOf(totals[i]));
        }
    }
}
