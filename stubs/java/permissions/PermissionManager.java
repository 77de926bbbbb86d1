// Stand-in for the push service's notification-permission manager: records the request (no push service here).
package permissions;

public class PermissionManager {
    static final PermissionManager INSTANCE = new PermissionManager();
    public boolean requested, fallbackToSettings;
    public PermissionCallback callback;

    public static PermissionManager getInstance() {
        return INSTANCE;
    }

    public void requestPermission(boolean fallbackToSettings, PermissionCallback callback) {
        this.requested = true;
        this.fallbackToSettings = fallbackToSettings;
        this.callback = callback;
    }
}
