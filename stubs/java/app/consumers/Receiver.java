// Stand-in for a library consumer of one value.
package app.consumers;

public interface Receiver {
    void accept(Object value);
}
