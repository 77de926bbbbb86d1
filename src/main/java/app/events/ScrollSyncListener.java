package app.events;

import lantevik.streambox.utils.view.SyncHorizontalScrollView;

/** Told when an EPG row scrolls, so the other rows can follow. */
public interface ScrollSyncListener {
    /**
     * source lets a listener skip the row that started the scroll.
     */
    void syncScroll(int scrollX, SyncHorizontalScrollView source);
}
