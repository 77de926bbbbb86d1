// Stand-in for an OpenTelemetry exporter's reusable output buffer of a given size.
package buffers;

import java.io.ByteArrayOutputStream;

public final class SizedBuffer extends ByteArrayOutputStream {
    public static final SizedBuffer DEFAULT = new SizedBuffer(32);

    public SizedBuffer(int size) {
        super(size);
    }
}
