// Stand-in for AndroidX fragment transition callback: a runs after the exit animation.
package androidx.fragment.app;

public interface TransitionCallback {
    void a();
}
