// Stand-in for AndroidX fragment post-exit callback.
package androidx.fragment.app;

public interface PostExitCallback extends TransitionCallback {
}
