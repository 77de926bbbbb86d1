// Stand-in for Firebase components' deferred value: set once its provider is available.
package app.listeners;

public class DeferredValue {
    public Object value;
}
