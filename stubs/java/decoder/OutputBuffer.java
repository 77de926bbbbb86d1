// Stand-in for Media3's decoder OutputBuffer: cleared before it goes back to its decoder's pool.
package decoder;

public class OutputBuffer {
    public long timeUs;

    public void clear() {
        timeUs = 0;
    }
}
