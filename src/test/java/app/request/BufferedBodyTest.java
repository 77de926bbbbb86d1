/*
 * Checks that BufferedBody reads a gl.f0 source fully into one byte array, returns that same array
 * on later calls and compares it with the declared length. A negative length means unknown and is
 * read to the end. A length past the int range is refused with IllegalStateException. A length
 * mismatch or a failed read raises IOException.
 */
package app.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

import gl.f0;

public class BufferedBodyTest {

    /**
     * Builds a source from a declared length and the text's bytes in the platform charset.
     */
    private static f0 body(long length, String text) {
        return new f0(length, new ByteArrayInputStream(text.getBytes()));
    }

    @Test
    public void buffersOnceAndChecksTheDeclaredLength() {
        BufferedBody body = new BufferedBody(null, body(5, "hello"));
        byte[] first = body.buffer();
        assertEquals("hello", new String(first));
        // assertSame shows that the second call returns the first array instead of reading again.
        assertSame(first, body.buffer());
        assertEquals("abc", new String(new BufferedBody(null, body(-1, "abc")).buffer()));
        assertEquals("Content-Length (10) and stream length (8) disagree",
                assertThrows(IOException.class, () -> new BufferedBody(null, body(10, "12345678")).buffer()).getMessage());
        assertEquals("Cannot buffer entire body for content length: 2147483648",
                assertThrows(IllegalStateException.class, () -> new BufferedBody(null, body(1L << 31, "")).buffer()).getMessage());

        // A failed read closes the source; a failed close is kept as suppressed.
        InputStream broken = new InputStream() {
            @Override
            public int read() throws IOException {
                throw new IOException("read");
            }

            @Override
            public void close() throws IOException {
                throw new IOException("close");
            }
        };
        // The read error is the one thrown, and the close error is attached as its first
        // suppressed exception.
        IOException error = assertThrows(IOException.class, () -> new BufferedBody(null, new f0(-1, broken)).buffer());
        assertEquals("read", error.getMessage());
        assertEquals("close", error.getSuppressed()[0].getMessage());
    }
}
