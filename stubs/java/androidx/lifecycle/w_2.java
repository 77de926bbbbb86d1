// Stand-in for AndroidX LifecycleRegistry (renamed): e handles a lifecycle event (no observers here).
package androidx.lifecycle;

public class w_2 {
    public void e(n_2 event) {
    }
}
