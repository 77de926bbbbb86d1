// Stand-in for OkHttp's ResponseBody: declared length a() (-1 if unknown) and source e().
package gl;

import java.io.InputStream;

import xl.k;

public class f0 {
    public final long length;
    public final InputStream stream;

    public f0(long length, InputStream stream) {
        this.length = length;
        this.stream = stream;
    }

    public long a() {
        return length;
    }

    public k e() {
        return new k(stream);
    }
}
