// Stand-in for AndroidX ProfileInstaller.DiagnosticsCallback: install diagnostics and result codes.
package profileinstall;

public interface DiagnosticsCallback {
    void onProfileCompressed();

    void onResultReceived(int code, Object data);
}
