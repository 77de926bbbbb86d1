package app.listeners;

// Receives a recent-items limit picked on the general settings screen.
public interface LimitListener {
    /**
     * Receives the value as picked; any range check is left to the implementation.
     */
    void onLimitSelected(int limit);
}
