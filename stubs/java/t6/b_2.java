// Stand-in for DataTransport's CCT backend: its JSON encoder (a) and read timeout (g).
package t6;

import v8.d_2;

public class b_2 {
    public Encoder a;
    public int g;

    public static final class Encoder {
        public d_2 settings;
    }
}
