// Stand-in for RxJava's Disposable.
package app.disposables;

public interface TaskHandle {
    void dispose();
}
