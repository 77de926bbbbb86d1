// Stand-in for Media3's playback stats counters.
package y1;

public class PlaybackStatsCounters {
}
