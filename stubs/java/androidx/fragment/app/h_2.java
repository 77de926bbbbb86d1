// Stand-in for AndroidX fragment post-exit callback (renamed).
package androidx.fragment.app;

public interface h_2 extends i_2 {
}
