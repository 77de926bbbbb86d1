// Stand-in for Kotlin's EmptyList (renamed): o is the shared instance.
package lj;

import java.util.AbstractList;
import java.util.RandomAccess;

public final class p_2 extends AbstractList<Object> implements RandomAccess {
    public static final p_2 o = new p_2();

    @Override
    public Object get(int index) {
        throw new IndexOutOfBoundsException("Empty list doesn't contain element at index " + index + ".");
    }

    @Override
    public int size() {
        return 0;
    }
}
