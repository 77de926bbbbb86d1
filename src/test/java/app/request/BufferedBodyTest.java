package app.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.net.InetSocketAddress;
import java.util.Map;

import f4.h_2;
import gl.f0;
import gl.q_2;
import gl.u_2;

public class BufferedBodyTest {

    private static f0 body(long length, String text) {
        return new f0(length, new ByteArrayInputStream(text.getBytes()));
    }

    @Test
    public void buffersOnceAndChecksTheDeclaredLength() {
        BufferedBody body = new BufferedBody(null, body(5, "hello"));
        byte[] first = body.buffer();
        assertEquals("hello", new String(first));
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
        IOException error = assertThrows(IOException.class, () -> new BufferedBody(null, new f0(-1, broken)).buffer());
        assertEquals("read", error.getMessage());
        assertEquals("close", error.getSuppressed()[0].getMessage());
    }

    // The body's writer output is what the server receives, under the body's type and length.
    @Test
    public void contentBodyPostsWhatItsWriterWrites() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            byte[] answer = (ex.getRequestHeaders().getFirst("Content-Type") + ":"
                    + new String(ex.getRequestBody().readAllBytes())).getBytes();
            ex.sendResponseHeaders(200, answer.length);
            ex.getResponseBody().write(answer);
            ex.close();
        });
        server.start();
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        u_2 form = new u_2("application/x-www-form-urlencoded");
        try {
            ContentBody body = new ContentBody(out -> new PrintStream(out, true).print("k=v"), 3, form);
            assertEquals(3, body.a());
            assertEquals("application/x-www-form-urlencoded:k=v", new String(new BufferedBody(null, body.post(url)).buffer()));
            // A declared length the writer does not fill fails the request.
            assertThrows(IOException.class, () -> new ContentBody(out -> new PrintStream(out, true).print("k"), 3, form).post(url));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void notificationCountsAreRecordedPerId() {
        h_2 owner = new h_2();
        q_2 builder = new q_2();
        owner.q = builder;
        new NotificationIdConsumer(owner, "n-1").accept("3");
        new NotificationIdConsumer(owner, "n-2").accept("1");
        new NotificationIdConsumer(owner, "n-1").accept("4");
        assertEquals(Map.of("n-1", "4", "n-2", "1"), builder.fields);
        assertThrows(NullPointerException.class, () -> new NotificationIdConsumer(owner, null).accept("1"));
        assertThrows(NullPointerException.class, () -> new NotificationIdConsumer(owner, "n-3").accept(null));
        assertEquals(2, builder.fields.size());
    }
}
