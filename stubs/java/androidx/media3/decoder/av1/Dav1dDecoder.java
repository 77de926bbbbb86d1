// Stand-in for Media3's Dav1dDecoder: keeps its free output buffers (nothing is decoded).
package androidx.media3.decoder.av1;

import androidx.media3.decoder.VideoDecoderOutputBuffer;

import java.util.ArrayDeque;

public class Dav1dDecoder {
    public final ArrayDeque<VideoDecoderOutputBuffer> availableOutputBuffers = new ArrayDeque<>();

    public void releaseOutputBuffer(VideoDecoderOutputBuffer buffer) {
        buffer.clear();
        availableOutputBuffers.add(buffer);
    }
}
