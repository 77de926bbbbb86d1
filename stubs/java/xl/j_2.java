// Stand-in for Okio's BufferedSink over an OutputStream (E() gives the stream).
package xl;

import java.io.Closeable;
import java.io.IOException;
import java.io.OutputStream;

public class j_2 implements Closeable {
    public final OutputStream out;

    public j_2(OutputStream out) {
        this.out = out;
    }

    public OutputStream E() {
        return out;
    }

    @Override
    public void close() throws IOException {
        out.close();
    }
}
