// Stand-in for AndroidX WorkManagerImpl: the enqueued work requests by id.
package androidx.work.impl;

import androidx.work.o0_2;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class WorkManagerImpl {
    public final Map<UUID, o0_2> work = new HashMap<>();
}
