// Stand-in for Media3's ListenerSet: queues events and runs them on every listener when flushed.
package events;

import java.util.ArrayDeque;
import java.util.concurrent.CopyOnWriteArrayList;

import util.ListenerEvent;

public class ListenerSet {
    public final CopyOnWriteArrayList<Object> listeners = new CopyOnWriteArrayList<>();
    public final ArrayDeque<ListenerEvent> queue = new ArrayDeque<>();

    public void sendEvent(int eventFlag, ListenerEvent event) {
        queue.add(event);
        flush();
    }

    public void flush() {
        while (!queue.isEmpty()) {
            ListenerEvent event = queue.poll();
            for (Object listener : listeners) {
                event.invoke(listener);
            }
        }
    }
}
