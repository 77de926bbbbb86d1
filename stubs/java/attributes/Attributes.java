// Stand-in for OpenTelemetry's Attributes: an immutable key -> value map.
package attributes;

import java.util.Collections;
import java.util.Map;

public final class Attributes {
    public static final Attributes EMPTY = new Attributes(Collections.emptyMap());
    public final Map<String, Object> map;

    public Attributes(Map<String, Object> map) {
        this.map = map;
    }
}
