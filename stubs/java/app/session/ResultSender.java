// Stand-in for Media3's session result delivery (no controller is connected here).
package app.session;

public final class ResultSender {
    public static void sendResult(SessionHost host, ControllerHandle controller, int sequence, TaskResult result) {
    }
}
