// Stand-in for Media3's subtitle decoder: the output buffers ready for reuse.
package app.dispatch;

import java.util.ArrayDeque;

public class CueDecoder {
    public final ArrayDeque<CueOutputBuffer> availableOutputBuffers = new ArrayDeque<>();
}
