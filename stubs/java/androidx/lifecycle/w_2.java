// Stand-in for AndroidX LifecycleRegistry (renamed): e handles a lifecycle event and keeps the last one.
package androidx.lifecycle;

public class w_2 {
    public n_2 last;

    public void e(n_2 event) {
        last = event;
    }
}
