// Stand-in for a StringJoiner.add call site helper.
package support;

import java.util.StringJoiner;

public final class JoinerSupport {
    public static void add(StringJoiner joiner, String part) {
        joiner.add(part);
    }
}
