package lantevik.streambox.utils.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

import app.events.ScrollSyncListener;

// A HorizontalScrollView that tells its listener when the user scrolls it, so the guide's rows
// scroll together. Scrolls made while programmaticScroll is set are not reported.
public class SyncHorizontalScrollView extends HorizontalScrollView {
    public boolean programmaticScroll;
    public ScrollSyncListener listener;

    public SyncHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollListener(ScrollSyncListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // super runs first so this view's scroll state is up to date before the listener moves the
        // other rows.
        super.onScrollChanged(l, t, oldl, oldt);
        // Set programmaticScroll while moving this view to follow another, or the two views would
        // keep reporting to each other.
        if (!programmaticScroll && listener != null) {
            listener.syncScroll(l, this);
        }
    }
}
