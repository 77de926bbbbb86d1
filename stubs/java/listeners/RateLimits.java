// Stand-in for a Firebase in-app messaging service the display callbacks are given.
package listeners;

public class RateLimits {
}
