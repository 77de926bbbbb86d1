// Stand-in for Google DataTransport's WorkScheduler.
package scheduling;

public interface DrmFactory {
    void schedule(Object transportContext, int attemptNumber, boolean force);
}
