// Stand-in for Firebase In-App Messaging's display callbacks of a shown message.
package callbacks;

public class DisplayCallbacks {
    public DisplayCallbacks(Object posters, Object clock, Object schedulers, Object rateLimits, Object limit,
            Object metrics, Object settings, Object message, String event) {
    }
}
