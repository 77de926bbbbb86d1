/*
 * A ProxySelector shared through one static INSTANCE that hands Proxy.NO_PROXY to c_2.q for each
 * non-null URI; connection failures are ignored.
 */
package app.net;

import com.bumptech.glide.c_2;

import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.List;

import app.listeners2.Checks;

public final class NoProxySelector extends ProxySelector {

    public static final NoProxySelector INSTANCE = new NoProxySelector();

    @Override
    public final List select(URI uri) {
        if (uri != null) {
            return c_2.q(Proxy.NO_PROXY);
        }
        // A null uri goes to Checks.throwNull with this message, and null is returned if that call
        // returns.
        Checks.throwNull("uri must not be null");
        return null;
    }

    @Override
    public final void connectFailed(URI uri, SocketAddress socketAddress, IOException iOException) {
    }
}
