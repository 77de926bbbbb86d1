// Stand-in for Guava's ImmutableMap.Builder.
package collect;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class SnapshotMapBuilder {
    private final LinkedHashMap<Object, Object> map;

    public SnapshotMapBuilder(int capacity) {
        map = new LinkedHashMap<>(Math.max(capacity, 1));
    }

    public void put(Object key, Object value) {
        map.put(key, value);
    }

    public Map<Object, Object> build(boolean throwIfDuplicateKeys) {
        // Flag ignored: the last duplicate wins, where Guava may throw.
        return Collections.unmodifiableMap(new LinkedHashMap<>(map));
    }
}
