// Stand-in for OpenTelemetry's CompletableResultCode: success, or the error under lock.
package otel;

public class ExportResult {
    public final Object lock = new Object();
    public Throwable error;

    public boolean isSuccess() {
        synchronized (lock) {
            // Pending counts as success here, unlike OpenTelemetry.
            return error == null;
        }
    }
}
