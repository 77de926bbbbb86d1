// Stand-in for RxJava's SingleObserver.
package app.observers;

public interface ResultObserver {
    void onSuccess(Object value);

    void onError(Throwable error);
}
