// Stand-in for Firebase's ComponentContainer: the sets of components it holds, by type.
package container;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class ComponentContainer {
    public final Map<Class, Set> sets = new HashMap<>();

    public Set getAll(Class type) {
        return sets.getOrDefault(type, Collections.emptySet());
    }
}
