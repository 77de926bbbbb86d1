package app.dialogs;

// Called when the user confirms logging out.
public interface LogoutCallback {
    /**
     * Called from the OK button of the logout confirmation dialog.
     */
    void onLogout();
}
