/*
 * Read-only view of one outcome: its name, weight, times, notification ids and session.
 */
package app.outcome;

import session.Session;

import org.json.JSONArray;

public interface OutcomeEvent {
    String getName();
    float getWeight();
    long getTimestamp();
    long getSessionTime();
    JSONArray getNotificationIds();
    Session getSession();
}
