// Stand-in for a DataTransport event-store query: kind names what is read.
package messaging;

public class QueryCallback {
    public QueryCallback(int kind) {
    }
}
