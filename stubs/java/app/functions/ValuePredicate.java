// Stand-in for a library Predicate.
package app.functions;

public interface ValuePredicate {
    boolean test(Object value);
}
