package app.common;

// End action of a screen's view animation: runs what follows it (kind 26: the player's unlock once
// the lock overlay has grown).
public final class AnimationEndAction implements Runnable {
    private final Runnable next;

    /**
     * kind and screen are not kept; only next decides what runs.
     */
    public AnimationEndAction(int kind, Object screen, Runnable next) {
        this.next = next;
    }

    @Override
    public void run() {
        // next must not be null, or the end action throws.
        next.run();
    }
}
