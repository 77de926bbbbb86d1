// Stand-in for AndroidX WorkerUpdater: b replaces a work request and completes the future with
// whether one with that id was already enqueued.
package androidx.work.impl;

import androidx.work.WorkRequest;

import com.google.common.util.concurrent.SettableFuture;

public final class WorkerUpdater {
    public static void b(SettableFuture future, WorkManagerImpl workManager, WorkRequest request) {
        future.set(workManager.work.put(request.id, request) != null);
    }
}
