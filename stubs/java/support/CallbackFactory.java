// Stand-in for Firebase In-App Messaging's DisplayCallbacksFactory: the parts a display callback needs.
package support;

public class CallbackFactory {
    public Object posterLoader;
    public Object timeSource;
    public Object schedulers;
    public Object rateLimits;
    public Object messageLimit;
    public Object metricsLogger;
    public Object collectionSettings;
}
