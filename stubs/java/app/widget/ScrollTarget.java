// Stand-in for the view an AndroidX AutoScrollHelper scrolls.
package app.widget;

import android.view.MotionEvent;

public interface ScrollTarget {
    boolean onTouchEvent(MotionEvent event);

    void postOnAnimation(Runnable action);
}
