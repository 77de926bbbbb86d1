// Stand-in for Media3's audio sink flag for skipped silence.
package audio;

public class SkipSink {
    public boolean pendingSkippedSilence;
}
