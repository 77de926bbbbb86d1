// Stand-in for Media3's playback stats update step (the counters carry no values here).
package c3;

import y1.PlaybackStatsCounters;

public final class PlaybackStatsUpdater {
    public static void f(long playTimeMs, PlaybackStatsCounters counters, Object stats) {
    }
}
