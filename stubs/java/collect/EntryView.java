// Stand-in for Guava's map entry-set view over its backing map.
package collect;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;

public final class EntryView extends AbstractSet<Map.Entry<Object, Object>> {
    public final Map<Object, Object> backing;

    public EntryView(Map<Object, Object> backing) {
        this.backing = backing;
    }

    @Override
    public Iterator<Map.Entry<Object, Object>> iterator() {
        return backing.entrySet().iterator();
    }

    @Override
    public int size() {
        return backing.size();
    }
}
