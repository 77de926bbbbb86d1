/*
 * Contract for sending plain, valued, unique or session-end outcome events. Each method also takes
 * a c_2 argument.
 */
package app.outcome;

import pj.c_2;

public interface OutcomeEventSender {
   
    Object sendOutcomeEvent(String id, c_2 callback);

   
    Object sendOutcomeEventWithValue(String name, float value, c_2 callback);

    Object sendSessionEndOutcomeEvent(long duration, c_2 callback);

    Object sendUniqueOutcomeEvent(String id, c_2 callback);
}
