// Stand-in for Okio's BufferedSource over an InputStream (j() reads it all).
package xl;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

public class k implements Closeable {
    public final InputStream in;

    public k(InputStream in) {
        this.in = in;
    }

    public byte[] j() throws IOException {
        return in.readAllBytes();
    }

    @Override
    public void close() throws IOException {
        in.close();
    }
}
