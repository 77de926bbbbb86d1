// Stand-in for Media3's SEI reader: its caption track outputs.
package container;

public class CaptionTrackReader {
    public Object[] outputs;
}
