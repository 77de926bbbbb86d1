// Stand-in for Media3's SimpleDecoderOutputBuffer.
package androidx.media3.decoder;

import decoder.OutputBuffer;

public class SimpleDecoderOutputBuffer extends OutputBuffer {
}
