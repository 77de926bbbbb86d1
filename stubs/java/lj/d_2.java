// Stand-in for Kotlin's AbstractList (renamed): b = size.
package lj;

import java.util.AbstractList;

public abstract class d_2 extends AbstractList<Object> {
    public d_2(int unused) {
    }

    public abstract int b();

    @Override
    public final int size() {
        return b();
    }
}
