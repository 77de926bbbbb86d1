// Stand-in for a library's count of posted tasks not yet run.
package app.tasks;

public class PendingCounter {
    public int pendingCount;
}
