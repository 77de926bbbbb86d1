// Stand-in for Media3's DecoderOutputBuffer.Owner.
package decoder;

public interface OutputBufferOwner {
    void releaseOutputBuffer2(OutputBuffer buffer);
}
