// Stand-in for AndroidX CoroutineWorker: no work runs here, so a() has nothing to stop.
package androidx.work;

public class CoroutineWorker {
    public static void a(CoroutineWorker worker) {
    }
}
