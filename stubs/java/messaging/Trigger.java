// Stand-in for Firebase in-app messaging's triggering condition: the analytics event it names.
package messaging;

public class Trigger {
    public final Event event;

    public Trigger(String eventName) {
        event = new Event(eventName);
    }

    public Event getEvent() {
        return event;
    }

    public static class Event {
        public final String name;

        public Event(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }
}
