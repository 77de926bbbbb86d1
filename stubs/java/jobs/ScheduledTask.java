// Stand-in for a DataTransport work-initializer runnable; no app job reaches it.
package jobs;

public final class ScheduledTask implements Runnable {
    public ScheduledTask(Object owner, int kind) {
    }

    @Override
    public void run() {
    }
}
