// Stand-in for Firebase encoders' JSON encoder settings: object encoders, value encoders, fallback, ignore nulls.
package v8;

import java.util.Map;

public final class JsonEncoderSettings {
    public Map a, b;
    public Object c;
    public boolean d;
}
