// Stand-in for Media3's playback stats update callback.
package y1;

public interface i_2 {
    void b(long playTimeMs, t_2 counters);
}
