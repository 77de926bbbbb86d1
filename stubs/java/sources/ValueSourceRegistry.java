// Stand-in for OpenTelemetry's global source holder: loads a provider through ServiceLoader.
package sources;

import java.util.Iterator;
import java.util.ServiceLoader;

public final class ValueSourceRegistry {
    public static final Object lock = new Object();
    public static volatile ValueSource instance;

    public static ValueSource load() {
        Iterator<ValueSource> it = ServiceLoader.load(ValueSource.class).iterator();
        return it.hasNext() ? it.next() : null;
    }

    public static void set(ValueSource source) {
        instance = source;
    }
}
