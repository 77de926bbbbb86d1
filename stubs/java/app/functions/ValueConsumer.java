// Stand-in for a library Consumer.
package app.functions;

public interface ValueConsumer {
    void accept(Object value);
}
