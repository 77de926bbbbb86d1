// Stand-in for AndroidX TraceCompat: opens a systrace section.
package tracing;

import android.os.Trace;

public final class Tracing {
    public static void beginSection(String name) {
        Trace.beginSection(name);
    }
}
