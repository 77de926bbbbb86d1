// Stand-in for Media3's playback stats update callback.
package y1;

public interface PlaybackStatsCallback {
    void b(long playTimeMs, PlaybackStatsCounters counters);
}
