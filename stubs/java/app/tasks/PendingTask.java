// Stand-in for a library task run later by a posted runnable.
package app.tasks;

public interface PendingTask {
    void execute();
}
