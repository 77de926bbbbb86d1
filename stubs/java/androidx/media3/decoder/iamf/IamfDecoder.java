// Stand-in for Media3's IamfDecoder: keeps its free output buffers (nothing is decoded).
package androidx.media3.decoder.iamf;

import androidx.media3.decoder.SimpleDecoderOutputBuffer;

import java.util.ArrayDeque;

public class IamfDecoder {
    public final ArrayDeque<SimpleDecoderOutputBuffer> availableOutputBuffers = new ArrayDeque<>();

    public void releaseOutputBuffer(SimpleDecoderOutputBuffer buffer) {
        buffer.clear();
        availableOutputBuffers.add(buffer);
    }
}
