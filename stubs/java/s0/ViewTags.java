// Stand-in for AndroidX ViewCompat's per-view cache (a weak map keyed by view).
package s0;

import java.util.WeakHashMap;

public final class ViewTags {
    public static final WeakHashMap cache = new WeakHashMap();
}
