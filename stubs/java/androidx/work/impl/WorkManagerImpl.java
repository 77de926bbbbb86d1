// Stand-in for AndroidX WorkManagerImpl: the enqueued work requests by id.
package androidx.work.impl;

import androidx.work.WorkRequest;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class WorkManagerImpl {
    public final Map<UUID, WorkRequest> work = new HashMap<>();
}
