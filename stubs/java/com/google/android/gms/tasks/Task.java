// Stand-in for Play services Task: completed once by its TaskCompletionSource.
package com.google.android.gms.tasks;

public class Task {
    private boolean complete;
    private Object result;

    synchronized boolean finish(Object value) {
        if (complete) {
            return false;
        }
        complete = true;
        result = value;
        return true;
    }

    /**
     * The type is ignored; Play services rethrows a matching failure.
     */
    public synchronized Object getResult(Class<? extends Throwable> type) {
        if (!complete) {
            throw new IllegalStateException("Task is not yet complete");
        }
        return result;
    }
}
