// Stand-in for Media3's session ControllerInfo: the last result sent to it.
package app.session;

public class ControllerHandle {
    public TaskResult lastResult;
    public int lastSequence;
}
