// Stand-in for Guava's Function.
package base;

public interface ValueFunction {
    Object apply(Object value);
}
