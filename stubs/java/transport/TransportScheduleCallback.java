// Stand-in for Google DataTransport's TransportScheduleCallback.
package transport;

public interface TransportScheduleCallback {
    /** Called once the event is stored (null) or could not be scheduled (the error). */
    void onSchedule(Exception error);
}
