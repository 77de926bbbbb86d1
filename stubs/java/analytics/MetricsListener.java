// Stand-in for Media3's playback stats listener: the counts it adds up.
package analytics;

import player.PlaybackError;

public class MetricsListener {
    public PlaybackError pendingError;
    public long droppedFrames, playedFrames;
    public int loadErrorType;
}
