// Stand-in for a DataTransport event-store query: kind names what is read.
package messaging;

public class QueryCallback {
    public final int kind;

    public QueryCallback(int kind) {
        this.kind = kind;
    }
}
