// Stand-in for a Kotlin lambda passed where a java.util.function.Function is expected.
package mappers;

import java.util.function.Function;

public interface ValueProvider extends Function<Object, Object> {
}
