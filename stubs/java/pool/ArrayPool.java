// Stand-in for Glide's ArrayPool: get() reuses a returned array of the type and size, put() returns one.
package pool;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.List;

public class ArrayPool {
    private final List<Object> arrays = new ArrayList<>();

    public synchronized Object get(Class<?> type, int size) {
        for (int i = 0; i < arrays.size(); i++) {
            Object array = arrays.get(i);
            if (array.getClass() == type && Array.getLength(array) >= size) {
                return arrays.remove(i);
            }
        }
        // Every array put here is kept with no size cap, unlike Glide's LruArrayPool, which evicts
        // past its byte limit.
        return Array.newInstance(type.getComponentType(), size);
    }

    public synchronized void put(Object array) {
        arrays.add(array);
    }
}
