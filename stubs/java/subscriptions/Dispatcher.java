// Stand-in for a dispatcher of pending subscriptions: dispatch() delivers to each live one.
package subscriptions;

import java.util.ArrayList;

public class Dispatcher {
    public final ArrayList<Subscription> subscriptions = new ArrayList<>();

    public void dispatch(Object value) {
        for (Subscription s : new ArrayList<>(subscriptions)) {
            if (!s.cancelled && s.callback != null) {
                s.callback.deliver(s.value);
            }
        }
    }
}
