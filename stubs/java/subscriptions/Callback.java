// Stand-in for a subscription callback that receives one value.
package subscriptions;

public interface Callback {
    void deliver(Object value);
}
