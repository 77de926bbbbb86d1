// Stand-in for DataTransport's CCT backend: its JSON encoder (a) and read timeout (g).
package t6;

import v8.JsonEncoderSettings;

public class CctBackend {
    public Encoder a;
    public int g;

    public static final class Encoder {
        public JsonEncoderSettings settings;
    }
}
