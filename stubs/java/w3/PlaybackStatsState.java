// Stand-in for Media3's playback stats state: the stats it adds up (L).
package w3;

public class PlaybackStatsState {
    public Object L;
}
