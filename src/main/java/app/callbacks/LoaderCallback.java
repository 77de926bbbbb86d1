package app.callbacks;

import lantevik.streambox.activity.CatchUpLiveActivity;

/**
 * Shows the catch-up channels screen's progress dialog while a reported progress is below 100.
 */
public final class LoaderCallback extends CategoryCallback {

    public LoaderCallback(CatchUpLiveActivity activity) {
        // The dialog is read at construction, so it must already exist.
        super(activity.progressDialog);
    }
}
