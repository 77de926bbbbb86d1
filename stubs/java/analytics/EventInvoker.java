// Stand-in for Media3's analytics listener calls; no analytics listener is registered here.
package analytics;

import util.ListenerEvent;

public class EventInvoker implements ListenerEvent {
    public EventInvoker(int kind) {
    }

    @Override
    public void invoke(Object listener) {
    }
}
