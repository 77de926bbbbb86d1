// Stand-in for Firebase in-app messaging's trigger manager: the analytics events it listens for.
package listeners;

import java.util.Set;

public class TriggerManager {
    public final Analytics analytics = new Analytics();

    public static class Analytics {
        public Set<String> eventNames;

        public void setEventNames(Set<String> eventNames) {
            this.eventNames = eventNames;
        }
    }
}
