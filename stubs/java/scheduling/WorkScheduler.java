// Stand-in for Google DataTransport's WorkScheduler.
package scheduling;

public interface WorkScheduler {
    void schedule(Object transportContext, int attemptNumber, boolean force);
}
