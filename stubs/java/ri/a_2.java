// Stand-in for a library's array helper: the first size bytes of data.
package ri;

import java.util.Arrays;

public final class a_2 {
    public static byte[] j(byte[] data, int size) {
        return Arrays.copyOf(data, size);
    }
}
