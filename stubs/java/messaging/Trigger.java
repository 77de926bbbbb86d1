// Stand-in for Firebase in-app messaging's triggering condition: the analytics event it names.
package messaging;

public class Trigger {
    public Event event;

    public Event getEvent() {
        return event;
    }

    public static class Event {
        public String name;

        public String getName() {
            return name;
        }
    }
}
