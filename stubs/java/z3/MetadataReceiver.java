// Stand-in for a Media3 timed metadata receiver: its records (c), threshold (j) and output (g).
package z3;

import java.util.ArrayList;

public abstract class MetadataReceiver {
    public final ArrayList<MetadataRecord> c = new ArrayList<>();
    public long j = -9223372036854775807L;

    public abstract void g(MetadataRecord record);
}
