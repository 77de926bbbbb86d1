// Stand-in for Media3's PlaybackParameters: speed (a) and microseconds per real millisecond (c).
package v1;

public class PlaybackParameters {
    public float a = 1f;
    /**
     * This stays 1000 when a changes, unlike Media3, which rounds speed times 1000.
     */
    public int c = 1000;
}
