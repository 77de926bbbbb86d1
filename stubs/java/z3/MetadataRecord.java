// Stand-in for a Media3 timed metadata record: time and data.
package z3;

public class MetadataRecord {
    public final long timeUs;
    public final byte[] data;

    public MetadataRecord(long timeUs, byte[] data) {
        this.timeUs = timeUs;
        this.data = data;
    }
}
