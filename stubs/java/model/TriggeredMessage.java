// Stand-in for Firebase in-app messaging's triggered message: the message and the event that fired it.
package model;

public class TriggeredMessage {
    public final InAppMessage message;
    public final String triggeringEvent;

    public TriggeredMessage(InAppMessage message, String triggeringEvent) {
        this.message = message;
        this.triggeringEvent = triggeringEvent;
    }
}
