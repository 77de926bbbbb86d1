// Stand-in for Firebase In-App Messaging's TriggeringCondition: a trigger or a named event.
package app.triggers;

public interface TriggerCondition {
    Object getTrigger();

    Event getEvent();

    interface Event {
        String getName();
    }
}
