// Stand-in for Media3's session result delivery: hands the result to the controller.
package app.session;

public final class ResultSender {
    public static void sendResult(SessionHost host, ControllerHandle controller, int sequence, TaskResult result) {
        controller.lastSequence = sequence;
        controller.lastResult = result;
    }
}
