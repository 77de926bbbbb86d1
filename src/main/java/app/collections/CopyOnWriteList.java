/*
 * Mutable list that starts out pointing at the shared marker EmptyList.o and replaces it with its
 * own ArrayList copy on the first add, removeAt or set. Until then, size and get read straight
 * from the marker. After that, every call works on the private copy.
 */
package app.collections;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.RandomAccess;

import kotlin.collections.AbstractMutableList;

import lj.EmptyList;

public final class CopyOnWriteList extends AbstractMutableList implements RandomAccess, Serializable {
    public final EmptyList empty;
    public Object list;

    public CopyOnWriteList() {
        EmptyList emptyMarker = EmptyList.o;
        this.empty = emptyMarker;
        this.list = emptyMarker;
    }

    @Override
    public final void add(int i, Object obj) {
        // This is an identity check, not equality. While the list is still the shared marker, it
        // is first copied into a new ArrayList so that the marker itself is never mutated.
        if (this.list == this.empty) {
            this.list = new ArrayList(this.empty);
        }
        Object obj2 = this.list;
        // getClass serves as a null check: a null list throws NullPointerException before the
        // cast.
        obj2.getClass();
        ((ArrayList) obj2).add(i, obj);
    }

    @Override
    public final int getSize() {
        return ((List) this.list).size();
    }

    @Override
    public final Object get(int i) {
        return ((List)this.list).get(i);
    }

    @Override
    public final Object removeAt(int i) {
        // The same copy-before-write step as in add. The marker is cast to List elsewhere, so
        // removing from it directly would change the shared instance.
        if (this.list == this.empty) {
            this.list = new ArrayList(this.empty);
        }
        Object obj = this.list;
        obj.getClass();
        return ((ArrayList) obj).remove(i);
    }

    @Override
    public final Object set(int i, Object obj) {
        if (this.list == this.empty) {
            this.list = new ArrayList(this.empty);
        }
        Object obj2 = this.list;
        obj2.getClass();
        return ((ArrayList) obj2).set(i, obj);
    }
}
