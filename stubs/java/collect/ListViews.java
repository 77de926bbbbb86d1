// Stand-in for Guava's Lists.transform, served by Guava itself.
package collect;

import com.google.common.collect.Lists;

import java.util.List;

public final class ListViews {
    public static List<Object> transform(List<Object> list, ValueTransformFunction function) {
        return Lists.transform(list, function);
    }
}
