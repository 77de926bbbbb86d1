/*
 * Checks NoProxySelector.INSTANCE: any URI maps to one Proxy.NO_PROXY entry, a direct connection,
 * and a null URI throws NullPointerException with a fixed message.
 */
package app.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

import java.net.Proxy;
import java.net.URI;
import java.util.List;

public class NoProxySelectorTest {

    @Test
    public void everyUriGoesDirectAndNullIsRefused() {
        assertEquals(List.of(Proxy.NO_PROXY), NoProxySelector.INSTANCE.select(URI.create("http://example.com/a")));
        assertEquals("uri must not be null",
                assertThrows(NullPointerException.class, () -> NoProxySelector.INSTANCE.select(null)).getMessage());
    }
}
