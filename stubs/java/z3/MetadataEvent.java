// Stand-in for a Media3 timed metadata event: size (a), time (b), data (c), position (d).
package z3;

public class MetadataEvent {
    public int a;
    public long b, d;
    public byte[] c;
}
