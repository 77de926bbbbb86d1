// Stand-in for Firebase encoders' JSON encoder settings: object encoders, value encoders, fallback, ignore nulls.
package v8;

import java.util.Map;

public final class d_2 {
    public final Map a;
    public final Map b;
    public final Object c;
    public final boolean d;

    public d_2(Map a, Map b, Object c, boolean d) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
    }
}
