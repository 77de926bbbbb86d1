// Stand-in for AndroidX Lifecycle.Event.
package androidx.lifecycle;

public enum LifecycleEvent {
    ON_PAUSE, ON_STOP
}
