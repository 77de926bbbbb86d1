package app.actions;

// Told the value picked in a settings dialog.
public interface ValueListener {
    /**
     * Gets the value of the picked option. Its meaning depends on the dialog.
     */
    void onValueSelected(int value);
}
