// Stand-in for Google DataTransport's TransportScheduleCallback.
package transport;

public interface SearchEditorListener {
}
