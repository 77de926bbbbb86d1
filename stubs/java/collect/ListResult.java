// Stand-in for Guava's ImmutableList as returned by its builder.
package collect;

public class ListResult extends Payload {
    public ListResult(Object[] items) {
        super(items);
    }
}
