// Stand-in for Guava's Maps.asValueToValueFunction: applies an entry transformer with a fixed key.
package collect;

import com.google.common.base.Function;

public final class ValueTransformFunction implements Function<Object, Object> {
    private final EntryMapper transformer;
    private final Object key;

    public ValueTransformFunction(EntryMapper transformer, Object key) {
        this.transformer = transformer;
        this.key = key;
    }

    @Override
    public Object apply(Object value) {
        return transformer.transformEntry(key, value);
    }
}
