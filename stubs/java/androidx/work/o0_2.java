// Stand-in for AndroidX WorkRequest (renamed): a unit of work with its id.
package androidx.work;

import java.util.UUID;

public class o0_2 {
    public final UUID id = UUID.randomUUID();
}
