package interfaces;

/** Told when a load task starts. */
public interface LifecycleCallback {
    /**
     * Called when the task starts, before any result is delivered.
     */
    void onStart();
}
