package app.dialogs;

// The positive action of a dialog. Implementors name it onPrimary or onFailure (reload).
public interface ActionCallback {
    /**
     * If an implementation overrides neither method, the positive button does nothing.
     */
    default void onPrimary() {
        onFailure();
    }

    default void onFailure() {
    }

    default void resetPagerAndRecreate() {
    }
}
