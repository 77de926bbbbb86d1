// Stand-in for DataTransport's CCT backend: its JSON encoder (a) and read timeout (g).
package t6;

import v8.d_2;

public class b_2 {
    public final Encoder a;
    public final int g;

    public b_2(d_2 settings, int readTimeout) {
        a = new Encoder(settings);
        g = readTimeout;
    }

    public static final class Encoder {
        public final d_2 settings;

        public Encoder(d_2 settings) {
            this.settings = settings;
        }
    }
}
