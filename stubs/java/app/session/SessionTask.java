// Stand-in for Media3's session command task.
package app.session;

public interface SessionTask {
    Object resolve(SessionHost host, ControllerHandle controller, int sequence);
}
