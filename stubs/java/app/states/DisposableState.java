// Stand-in for RxJava's DisposableHelper: the disposed marker.
package app.states;

import app.disposables.TaskHandle;

public enum DisposableState implements TaskHandle {
    DISPOSED;

    @Override
    public void dispose() {
    }
}
