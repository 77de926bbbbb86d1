// Stand-in for OpenTelemetry's CompletableResultCode: completes once, then runs its callbacks.
package promise;

import java.util.ArrayList;

public final class Promise {
    private final ArrayList<Runnable> callbacks = new ArrayList<>();
    private Boolean success;

    public void then(Runnable callback) {
        synchronized (this) {
            if (success == null) {
                callbacks.add(callback);
                return;
            }
        }
        callback.run();
    }

    public synchronized boolean isSuccessful() {
        return Boolean.TRUE.equals(success);
    }

    public void complete() {
        finish(true);
    }

    /**
     * The cause is dropped here, whereas OpenTelemetry's failExceptionally keeps it for
     * getFailureThrowable.
     */
    public void fail(Throwable cause) {
        finish(false);
    }

    private void finish(boolean ok) {
        synchronized (this) {
            if (success != null) {
                return;
            }
            success = ok;
        }
        for (Runnable callback : callbacks) {
            callback.run();
        }
        callbacks.clear();
    }
}
