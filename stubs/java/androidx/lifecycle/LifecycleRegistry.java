// Stand-in for AndroidX LifecycleRegistry: e handles a lifecycle event (no observers here).
package androidx.lifecycle;

public class LifecycleRegistry {
    public void e(LifecycleEvent event) {
    }
}
