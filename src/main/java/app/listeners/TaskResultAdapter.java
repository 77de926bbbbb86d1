/*
 * Bridges a task's success and failure listeners to a result emitter. It delivers at most one
 * success outcome to the emitter's downstream observer, and it completes the emitter after either
 * outcome.
 */
package app.listeners;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

import app.disposables.TaskHandle;
import app.emitters.ResultEmitter;
import app.observers.ResultObserver;
import app.states.DisposableState;

public final class TaskResultAdapter implements OnSuccessListener, OnFailureListener {
    public final ResultEmitter emitter;

    public TaskResultAdapter(ResultEmitter resultEmitter) {
        this.emitter = resultEmitter;
    }

    /**
     * The error is passed on first, and the emitter is completed afterwards.
     */
    @Override
    public void onFailure(Exception exception) {
        ResultEmitter resultEmitter = this.emitter;
        resultEmitter.onError(exception);
        resultEmitter.onComplete();
    }

    @Override
    public void onSuccess(Object resultObj) {
        ResultEmitter resultEmitter = this.emitter;
        Object current = resultEmitter.get();
        DisposableState disposed = DisposableState.DISPOSED;
        // The plain check skips the atomic swap when the emitter is already disposed. getAndSet
        // then lets only one caller see the previous handle, so a second success is dropped.
        if (current != disposed) {
            TaskHandle andSet = (TaskHandle) resultEmitter.getAndSet(disposed);
            if (andSet != disposed) {
                ResultObserver observer = (ResultObserver) resultEmitter.downstream;
                try {
                    // A null result is turned into an error, because the observer does not accept
                    // null values.
                    if (resultObj == null) {
                        observer.onError(new NullPointerException("onSuccess called with null. Null values are generally not allowed in 2.x operators and sources."));
                    } else {
                        observer.onSuccess(resultObj);
                    }
                } finally {
                    // The finally block disposes the previous handle even when the observer
                    // throws.
                    if (andSet != null) {
                        andSet.dispose();
                    }
                }
            }
        }
        // Completion runs even when the emitter was already disposed.
        resultEmitter.onComplete();
    }
}
