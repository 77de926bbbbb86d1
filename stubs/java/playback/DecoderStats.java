// Stand-in for Media3's DecoderCounters.
package playback;

public class DecoderStats {
    public int droppedBuffers, renderedBuffers;
}
