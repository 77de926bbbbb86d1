// Stand-in for Play services Task: completed once by its TaskCompletionSource, then calls its listeners.
package com.google.android.gms.tasks;

import java.util.ArrayList;
import java.util.List;

public class Task {
    private boolean complete;
    private Object result;
    private Exception exception;
    private final List<Runnable> listeners = new ArrayList<>();

    boolean finish(Object value, Exception failure) {
        List<Runnable> pending;
        synchronized (this) {
            if (complete) {
                return false;
            }
            complete = true;
            result = value;
            exception = failure;
            pending = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (Runnable listener : pending) {
            listener.run();
        }
        return true;
    }

    private Task whenDone(Runnable listener) {
        synchronized (this) {
            if (!complete) {
                listeners.add(listener);
                return this;
            }
        }
        listener.run();
        return this;
    }

    public Task addOnCompleteListener(OnCompleteListener listener) {
        return whenDone(() -> listener.onComplete(this));
    }

    public Task addOnSuccessListener(OnSuccessListener listener) {
        return whenDone(() -> {
            if (exception == null) {
                listener.onSuccess(result);
            }
        });
    }

    public Task addOnFailureListener(OnFailureListener listener) {
        return whenDone(() -> {
            if (exception != null) {
                listener.onFailure(exception);
            }
        });
    }

    // Rethrows a failure of the given type as it is; other failures come wrapped.
    public synchronized Object getResult(Class<? extends Throwable> type) {
        if (!complete) {
            throw new IllegalStateException("Task is not yet complete");
        }
        if (exception != null) {
            if (type.isInstance(exception)) {
                throw Task.<RuntimeException>sneaky(exception);
            }
            throw new RuntimeException(exception);
        }
        return result;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> T sneaky(Throwable t) throws T {
        throw (T) t;
    }
}
