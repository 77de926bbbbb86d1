// Stand-in for Guava's ImmutableListMultimap: a key -> list map and its total value count.
package collect;

import java.util.Map;

public class MultimapSnapshot {
    public final Map<Object, Object> map;
    public final int size;

    public MultimapSnapshot(Map<Object, Object> map, int size) {
        this.map = map;
        this.size = size;
    }
}
