// Stand-in for Google DataTransport's EventInternal as scheduled: the backend it goes to.
package transport;

public class EventInternal {
    public String backendName;
}
