/*
 * Forwards each horizontal scroll offset from a SyncHorizontalScrollView to the EPG activity's
 * syncTimeline, passing null as the second argument and ignoring the source view.
 */
package app.callbacks;

import app.view.ScrollChangeListener;

import lantevik.streambox.activity.EPGOneActivity;
import lantevik.streambox.utils.view.SyncHorizontalScrollView;

public final class EPGScrollListener implements ScrollChangeListener {
    public final EPGOneActivity activity;

    public EPGScrollListener(EPGOneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollChanged(int scrollX, SyncHorizontalScrollView source) {
        this.activity.syncTimeline(scrollX, null);
    }
}
