// Stand-in for Media3's DefaultLoadErrorHandlingPolicy: the retry count it is given.
package ri;

public class LoadErrorPolicy {
    public final int minimumLoadableRetryCount;

    public LoadErrorPolicy(int minimumLoadableRetryCount) {
        this.minimumLoadableRetryCount = minimumLoadableRetryCount;
    }
}
