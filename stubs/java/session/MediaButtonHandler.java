// Stand-in for Media3's media button receiver state: its session and pending task.
package session;

public class MediaButtonHandler {
    public SessionCore session;
    public Object pendingTask;
}
