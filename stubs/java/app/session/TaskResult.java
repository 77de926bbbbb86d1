// Stand-in for Media3's SessionResult: its result code.
package app.session;

public class TaskResult {
    public final int resultCode;

    public TaskResult(int resultCode) {
        this.resultCode = resultCode;
    }
}
