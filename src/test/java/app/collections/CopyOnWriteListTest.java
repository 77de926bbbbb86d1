/*
 * Checks two list types. CopyOnWriteList starts on the shared EmptyList.o and must copy it before
 * its first change. ImmutableArrayList snapshots its source and refuses writes.
 */
package app.collections;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import lj.EmptyList;

public class CopyOnWriteListTest {

    // The shared empty list is never written: the first write, or a failed remove, copies it.
    @Test
    public void copyOnWriteListLeavesTheSharedEmptyListAlone() {
        CopyOnWriteList list = new CopyOnWriteList();
        assertSame(EmptyList.o, list.list);
        // remove(0) on the empty list throws and must leave the shared instance untouched.
        assertThrows(IndexOutOfBoundsException.class, () -> list.remove(0));
        list.add("a");
        list.add(0, "b");
        // set returns the element it replaced: after add("a") and add(0, "b") the list is [b, a],
        // so index 1 held "a".
        assertEquals("a", list.set(1, "c"));
        assertEquals(List.of("b", "c"), list);
        assertEquals("b", list.remove(0));
        assertEquals(List.of("c"), list);
        // The shared empty list is still empty afterwards, and a new list still starts empty.
        assertEquals(0, EmptyList.o.size());
        assertEquals(0, new CopyOnWriteList().size());
    }

    @Test
    public void immutableListIsACopyThatRefusesWrites() {
        ArrayList<String> source = new ArrayList<>(List.of("x", "y"));
        ImmutableArrayList copy = new ImmutableArrayList(source);
        // Adding to the source after construction does not reach the copy.
        source.add("z");
        assertEquals(List.of("x", "y"), copy);
        assertArrayEquals(new Object[]{"x", "y"}, copy.toArray());
        assertThrows(UnsupportedOperationException.class, () -> copy.add("z"));
        // A null source throws instead of giving an empty list.
        assertThrows(NullPointerException.class, () -> new ImmutableArrayList(null));
    }
}
