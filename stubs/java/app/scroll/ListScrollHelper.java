// Stand-in for AndroidX ListViewAutoScrollHelper: the list, its scroll ramp and animation flags.
package app.scroll;

import android.widget.ListView;

import app.widget.ScrollTarget;

public abstract class ListScrollHelper {
    public ScrollTarget target;
    public final ScrollRamp scroller = new ScrollRamp();
    public ListView listView;
    public boolean animating;
    public boolean needsReset;
    public boolean needsCancel;

    public abstract boolean shouldAnimate();
}
