// Stand-in for DataTransport's DefaultScheduler: backends by name, the guard of its store and the events stored.
package dispatch;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

import backend.Backend;
import transport.EventInternal;

public class TransportScheduler {
    public static final Logger logger = Logger.getLogger("TransportScheduler");
    public final Map<String, Backend> backends = new HashMap<>();
    public final Guard guard = new Guard();
    public final List<EventInternal> events = new ArrayList<>();

    public static class Guard {
        public synchronized void runGuarded(Runnable section) {
            section.run();
        }
    }
}
