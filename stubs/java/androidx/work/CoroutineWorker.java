// Stand-in for AndroidX CoroutineWorker: its result future; a() stops the work once that future is cancelled.
package androidx.work;

import com.google.common.util.concurrent.SettableFuture;

public class CoroutineWorker {
    public final SettableFuture<Object> future = SettableFuture.create();
    public boolean stopped;

    public static void a(CoroutineWorker worker) {
        if (worker.future.isCancelled()) worker.stopped = true;
    }
}
