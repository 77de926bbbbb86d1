// Stand-in for Play services TaskCompletionSource: completes its Task.
package com.google.android.gms.tasks;

public class TaskCompletionSource {
    private final Task task = new Task();

    public void setResult(Object result) {
        if (!task.finish(result)) {
            throw new IllegalStateException("Task is already complete");
        }
    }

    public boolean trySetResult(Object result) {
        return task.finish(result);
    }
}
