// Stand-in for Media3's ListenerSet.Event: one call made on a listener.
package util;

public interface ListenerEvent {
    void invoke(Object listener);
}
