package app.callbacks;

import androidx.nemosofts.material.Toasty;

import app.account.LoadTaskRunner;
import app.helper.Checks;
import latvtuya.appcom.R;
import lantevik.streambox.activity.DataSyncActivity;
import lantevik.streambox.activity.ui.HomeActivity;
import zk.StatusCallback;

// One stage of DataSyncActivity (0 live, 1 movies, 2 series): reloads the section from the server,
// stamps its date and moves the chain on; a failure ends the sync like a lost connection does.
public final class SyncTask implements StatusCallback {
    public final DataSyncActivity activity;
    public final int kind;

    public SyncTask(DataSyncActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    /**
     * Each call starts a new load of this stage's section.
     */
    public void execute() {
        new LoadTaskRunner(activity, this, kind).execute();
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onRequestResult(String status, String message) {
        // Any status other than "1" stops the chain, so later stages never run.
        if (!"1".equals(status)) {
            // No toast and no navigation once the screen is finishing.
            if (!activity.isFinishing()) {
                Toasty.makeText(activity, activity.getString(R.string.err_server_not_connected), 0);
                Checks.openNextScreen(activity);
            }
            return;
        }
        // kind indexes HomeActivity.DATES; the date is stamped only after a successful load.
        activity.prefs.markDate(HomeActivity.DATES[kind]);
        // The order is fixed: live, then movies, then series, then finishSync.
        if (kind == 0) {
            activity.syncMovies();
        } else if (kind == 1) {
            activity.syncSeries();
        } else {
            activity.finishSync();
        }
    }
}
