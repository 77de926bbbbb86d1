// Stand-in for the UI library's launcher callback of the start-up licence check.
package androidx.nemosofts;

public interface LauncherListener {
    void onStartPairing();

    void onConnected();

    void onError(String error);
}
