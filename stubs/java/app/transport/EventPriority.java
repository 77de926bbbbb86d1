// Stand-in for Google DataTransport's Priority.
package app.transport;

public enum EventPriority {
    DEFAULT
}
