// Stand-in for AndroidX ViewCompat's view -> animator map.
package app.view;

import java.util.WeakHashMap;

public final class ViewHelper {
    public static final WeakHashMap<Object, Object> animatorMap = new WeakHashMap<>();
}
