// Stand-in for Firebase In-App Messaging's TestDeviceHelper: test-device and fresh-install state.
package app.listeners;

public class TestDeviceTracker {
    public final PreferenceWriter preferences = new PreferenceWriter();
    public boolean isTestDevice, isFreshInstall = true;
    public int openCount;
}
