// Stand-in for Media3's VideoDecoderOutputBuffer.
package androidx.media3.decoder;

import decoder.OutputBuffer;

public class VideoDecoderOutputBuffer extends OutputBuffer {
}
