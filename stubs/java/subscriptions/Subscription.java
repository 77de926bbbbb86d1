// Stand-in for a one-shot subscription: delivers its value once, then leaves its dispatcher.
package subscriptions;

public final class Subscription {
    public Dispatcher owner;
    public Callback callback;
    public Object value;
    public boolean cancelled;
}
