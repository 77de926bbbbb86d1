// Stand-in for Guava's ImmutableList: a fixed list copied from its source.
package collect;

import java.util.AbstractList;
import java.util.Collection;
import java.util.RandomAccess;

public class Payload extends AbstractList<Object> implements RandomAccess {
    private final Object[] items;

    public Payload(Object[] items) {
        this.items = items;
    }

    public static Payload copyOf(Collection<?> source) {
        // Null elements are kept; Guava's ImmutableList.copyOf throws for them.
        return source instanceof Payload ? (Payload) source : new Payload(source.toArray());
    }

    @Override
    public Object get(int index) {
        return items[index];
    }

    @Override
    public int size() {
        return items.length;
    }
}
