// Stand-in for Firebase Messaging's client event as sent to DataTransport.
package events;

public class ReportEvent {
}
