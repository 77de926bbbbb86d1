// Stand-in for Media3's playback stats update step (the counters carry no values here).
package c3;

import y1.t_2;

public final class b_2 {
    public static void f(long playTimeMs, t_2 counters, Object stats) {
    }
}
