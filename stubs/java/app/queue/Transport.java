// Stand-in for Google DataTransport's Transport: keeps the events sent through it.
package app.queue;

import java.util.ArrayList;
import java.util.List;

import app.transport.OutgoingEvent;

public class Transport {
    public final List<OutgoingEvent> sent = new ArrayList<>();

    public void enqueue(OutgoingEvent event) {
        sent.add(event);
    }
}
