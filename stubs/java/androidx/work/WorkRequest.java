// Stand-in for AndroidX WorkRequest: a unit of work with its id.
package androidx.work;

import java.util.UUID;

public class WorkRequest {
    public final UUID id = UUID.randomUUID();
}
