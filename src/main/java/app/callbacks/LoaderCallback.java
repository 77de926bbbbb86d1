package app.callbacks;

import lantevik.streambox.activity.CatchUpLiveActivity;
import zk.ProgressListener;

/**
 * Shows the catch-up channels screen's progress dialog while a reported progress is below 100.
 */
public final class LoaderCallback implements ProgressListener {

    public final CatchUpLiveActivity activity;

    public LoaderCallback(CatchUpLiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgress(int progress) {
        if (progress < 100) {
            activity.progressDialog.show();
        } else {
            activity.progressDialog.dismiss();
        }
    }
}
