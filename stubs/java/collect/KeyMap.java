// Stand-in for Guava's CompactHashMap as used by a multimap builder: keys kept in insertion order.
package collect;

import java.util.LinkedHashMap;

public final class KeyMap {
    private final LinkedHashMap<Object, Object> map = new LinkedHashMap<>();

    public static KeyMap create() {
        return new KeyMap();
    }

    public Object get(Object key) {
        return map.get(key);
    }

    public void put(Object key, Object value) {
        map.put(key, value);
    }

    public EntryView getEntries() {
        return new EntryView(map);
    }
}
