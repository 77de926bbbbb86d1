// Stand-in for AndroidX fragment transition callback (renamed): a runs after the exit animation.
package androidx.fragment.app;

public interface i_2 {
    void a();
}
