package callbacks;

// Receives the position of the settings entry picked on the settings screen.
public interface SettingCallback {
    /**
     * Called with the position of the entry that was picked.
     */
    void onItemClick(int position);
}
