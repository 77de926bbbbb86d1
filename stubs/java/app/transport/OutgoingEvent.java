// Stand-in for Google DataTransport's Event: code, payload, priority and product data.
package app.transport;

public final class OutgoingEvent {
    public final Integer code;
    public final Object payload;
    public final EventPriority priority;
    public final Object productData;

    public OutgoingEvent(Integer code, Object payload, EventPriority priority, Object productData) {
        this.code = code;
        this.payload = payload;
        this.priority = priority;
        this.productData = productData;
    }
}
