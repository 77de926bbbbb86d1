// Stand-in for Media3's AudioTrack release bookkeeping: the lock, count and executor it shares.
package output;

import java.util.concurrent.ExecutorService;

public final class AudioOutput {
    public static final Object releaseLock = new Object();
    public static int pendingReleaseCount;
    public static ExecutorService releaseExecutor;
}
