// Stand-in for Media3's DefaultAnalyticsCollector: sends events to its listener set.
package analytics;

import android.os.SystemClock;

import events.ListenerSet;
import util.ListenerEvent;

public class AnalyticsCollector {
    public final ListenerSet listeners = new ListenerSet();

    public Object generateEventTime() {
        return SystemClock.elapsedRealtime();
    }

    public void sendEvent(Object eventTime, int eventFlag, ListenerEvent event) {
        listeners.sendEvent(eventFlag, event);
    }
}
