// Stand-in for DataTransport's backend response: status, redirect and wait before the next request.
package m2;

import java.net.URL;

public final class g_2 {
    public final int status;
    public final URL redirect;
    public final long nextRequestMillis;

    public g_2(int status, URL redirect, long nextRequestMillis) {
        this.status = status;
        this.redirect = redirect;
        this.nextRequestMillis = nextRequestMillis;
    }
}
