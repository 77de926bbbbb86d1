// Stand-in for Firebase in-app messaging's triggered message: the message and the event that fired it.
package model;

public class TriggeredMessage {
    public InAppMessage message;
    public String triggeringEvent;
}
