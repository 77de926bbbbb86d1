// Stand-in for RxJava's Consumer.
package reactive;

public interface ItemConsumer {
    void accept(Object value);
}
