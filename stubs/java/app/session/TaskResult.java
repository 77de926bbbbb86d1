// Stand-in for Media3's SessionResult.
package app.session;

public class TaskResult {
    public TaskResult(int resultCode) {
    }
}
