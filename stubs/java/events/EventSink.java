// Stand-in for Firebase In-App Messaging's event listener.
package events;

import payload.Payload;

public interface EventSink {
    void handle(Payload payload);
}
