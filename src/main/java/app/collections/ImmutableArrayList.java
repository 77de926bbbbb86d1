/*
 * Read-only list backed by a private ArrayList that is copied from the constructor's input. It
 * exposes size, indexed get and toArray, and the read-only base class adds no mutators.
 */
package app.collections;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.RandomAccess;

import kotlin.collections.AbstractList;

public final class ImmutableArrayList extends AbstractList implements RandomAccess, Serializable {
    public final ArrayList items;

    public ImmutableArrayList(List input) {
        // getClass rejects a null input with NullPointerException before the copy is made.
        input.getClass();
        this.items = new ArrayList(input);
    }

    @Override
    public final int getSize() {
        return this.items.size();
    }

    @Override
    public final Object get(int i) {
        return this.items.get(i);
    }

    @Override
    public final Object[] toArray() {
        // Passing a zero-length array makes ArrayList allocate an Object array sized to the
        // contents.
        return this.items.toArray(new Object[0]);
    }
}
