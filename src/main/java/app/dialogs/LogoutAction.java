package app.dialogs;

// The logout action of a dialog, as logout or onLogoutClicked.
public interface LogoutAction {
    /**
     * If an implementation overrides neither method, logout does nothing.
     */
    default void logout() {
        onLogoutClicked();
    }

    default void onLogoutClicked() {
    }
}
