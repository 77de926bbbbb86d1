// Stand-in for Media3's silence skipping processor: skipped time and its sink.
package audio;

public class SilenceDetector {
    public long skippedSilenceDurationUs;
    public SilenceState state;
}
