package app.view;

import lantevik.streambox.utils.view.SyncHorizontalScrollView;

/** Told when a synced horizontal scroll view moves. */
public interface ScrollChangeListener {
    /**
     * One listener can serve several synced views; source tells which one moved.
     */
    void onScrollChanged(int scrollX, SyncHorizontalScrollView source);
}
