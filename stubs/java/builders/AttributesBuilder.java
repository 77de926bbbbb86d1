// Stand-in for OpenTelemetry's AttributesBuilder.
package builders;

import attributes.Attributes;

import java.util.Collections;
import java.util.LinkedHashMap;

public final class AttributesBuilder {
    private final LinkedHashMap<String, Object> map;

    public AttributesBuilder(int capacity) {
        map = new LinkedHashMap<>(capacity);
    }

    public AttributesBuilder put(String key, Object value) {
        map.put(key, value);
        return this;
    }

    public Attributes build() {
        // Insertion order is kept; OpenTelemetry sorts attributes by key.
        return new Attributes(Collections.unmodifiableMap(new LinkedHashMap<>(map)));
    }
}
