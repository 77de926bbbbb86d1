// Stand-in for the owner of a Throttler whose drain is posted as a runnable.
package throttle;

public class ThrottlerHolder {
    public Throttler throttler;
}
