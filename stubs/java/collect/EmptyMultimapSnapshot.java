// Stand-in for Guava's EmptyImmutableListMultimap.
package collect;

import java.util.Collections;

public final class EmptyMultimapSnapshot extends MultimapSnapshot {
    public static final EmptyMultimapSnapshot INSTANCE = new EmptyMultimapSnapshot();

    private EmptyMultimapSnapshot() {
        super(Collections.emptyMap(), 0);
    }
}
