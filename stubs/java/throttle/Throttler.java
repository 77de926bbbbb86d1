// Stand-in for a batching throttler: pending marks a scheduled drain, drain() flushes the queue.
package throttle;

public abstract class Throttler {
    public boolean pending;

    public abstract void drain();
}
