// Stand-in for Media3's DefaultLoadErrorHandlingPolicy.
package ri;

public class LoadErrorPolicy {
    /**
     * The retry count is ignored here, while Media3's policy retries a failed load that many
     * times.
     */
    public LoadErrorPolicy(int minimumLoadableRetryCount) {
    }
}
