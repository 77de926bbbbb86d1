// Stand-in for Google DataTransport's Transformer: turns an event into its payload.
package transform;

public interface Transformer {
    Object apply(Object value);
}
