// Stand-in for Media3's event dispatchers (media source and video renderer events).
package media;

import android.view.Surface;

public abstract class EventRelay {
    public EventRelay owner;
    public Object listener;

    public abstract void renderedFirstFrame(Surface surface);
}
