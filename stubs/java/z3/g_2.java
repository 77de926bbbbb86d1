// Stand-in for a Media3 timed metadata record: time and data.
package z3;

public class g_2 {
    public final long timeUs;
    public final byte[] data;

    public g_2(long timeUs, byte[] data) {
        this.timeUs = timeUs;
        this.data = data;
    }
}
