// Stand-in for RxJava's SingleCreate.Emitter: holds its Disposable, delivers once to downstream.
package app.emitters;

import app.disposables.TaskHandle;
import app.observers.ResultObserver;
import app.states.DisposableState;

import java.util.concurrent.atomic.AtomicReference;

public class ResultEmitter extends AtomicReference<Object> {
    public Object downstream;

    public void onError(Throwable error) {
        // An error after disposal is dropped here; RxJava passes it to RxJavaPlugins.onError.
        if (dispose()) {
            ((ResultObserver) downstream).onError(error);
        }
    }

    public void onComplete() {
        dispose();
    }

    private boolean dispose() {
        Object previous = getAndSet(DisposableState.DISPOSED);
        if (previous instanceof TaskHandle) {
            ((TaskHandle) previous).dispose();
        }
        return previous != DisposableState.DISPOSED;
    }
}
