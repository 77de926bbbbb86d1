package app.callbacks;

// The settings screen a finished screen-layout change (ActivityRunnable mode 13) goes back to.
public final class WrapperHolder {

    /**
     * Typed Object, so whoever reads it must cast to the screen's class.
     */
    public final Object activity;

    public WrapperHolder(Object activity) {
        this.activity = activity;
    }
}
