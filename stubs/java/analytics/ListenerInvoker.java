// Stand-in for Media3's analytics listener calls; no analytics listener is registered here.
package analytics;

import util.ListenerEvent;

public class ListenerInvoker implements ListenerEvent {
    public ListenerInvoker(int kind) {
    }

    @Override
    public void invoke(Object listener) {
    }

    public static void rethrow(Exception e) {
        throw new IllegalStateException(e);
    }
}
