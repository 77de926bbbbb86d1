// Stand-in for the writer of a request body's bytes.
package content;

import java.io.OutputStream;

public interface ContentWriter {
    void write(OutputStream out);
}
