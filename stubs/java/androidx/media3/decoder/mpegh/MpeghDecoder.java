// Stand-in for Media3's MpeghDecoder: keeps its free output buffers (nothing is decoded).
package androidx.media3.decoder.mpegh;

import androidx.media3.decoder.SimpleDecoderOutputBuffer;

import java.util.ArrayDeque;

public class MpeghDecoder {
    public final ArrayDeque<SimpleDecoderOutputBuffer> availableOutputBuffers = new ArrayDeque<>();

    public static void c(MpeghDecoder decoder, SimpleDecoderOutputBuffer buffer) {
        buffer.clear();
        decoder.availableOutputBuffers.add(buffer);
    }
}
