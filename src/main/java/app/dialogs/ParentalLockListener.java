package app.dialogs;

// Told when the parental lock prompt is dismissed.
public interface ParentalLockListener {
    /**
     * Takes no argument, so a listener cannot tell how the prompt closed.
     */
    void onDismissed();
}
