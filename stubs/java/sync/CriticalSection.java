// Stand-in for DataTransport's SynchronizationGuard.CriticalSection.
package sync;

public interface CriticalSection {
    Object execute();
}
