// Stand-in for AndroidX Lifecycle.Event (renamed).
package androidx.lifecycle;

public enum n_2 {
    ON_PAUSE, ON_STOP
}
