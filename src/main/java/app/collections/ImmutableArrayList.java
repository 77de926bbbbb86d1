package app.collections;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.RandomAccess;

import lj.d_2;

public final class ImmutableArrayList extends d_2 implements RandomAccess, Serializable {
    public final ArrayList items;

    /**
     * Copies the input, so later changes to the caller's list do not show through.
     */
    public ImmutableArrayList(List input) {
        super(0);
        // Fails with NullPointerException on a null input before any copy is made.
        input.getClass();
        this.items = new ArrayList(input);
    }

    @Override
    public final int b() {
        return this.items.size();
    }

    @Override
    public final Object get(int i) {
        return this.items.get(i);
    }

    @Override
    public final Object[] toArray() {
        return this.items.toArray(new Object[0]);
    }
}
