/*
 * Reads a body's whole content into a byte array once and caches it, so later calls return that
 * same array. A declared length that cannot fit in an array gives null. A mismatch between the
 * declared length and the bytes actually read fails.
 */
package app.request;

import com.bumptech.glide.c_2;

import gl.d0_2;
import gl.f0;

import java.io.IOException;

import w5.h_2;

import xl.k;
import xl.l_2;

public final class BufferedBody {
    public byte[] bytes;
    public final d0_2 contentType;
    public final f0 body;

    public BufferedBody(d0_2 contentType, f0 body) {
        this.contentType = contentType;
        this.body = body;
    }

    public final byte[] buffer() {
        try {
            byte[] data = bytes;
            if (data != null) {
                return data;
            }
            // A length of -1 is accepted and skips the length check further down.
            long contentLength = body.a();
            // A Java array holds at most Integer.MAX_VALUE elements, so the message is passed to
            // l_2.g and null is returned.
            if (contentLength > Integer.MAX_VALUE) {
                l_2.g(h_2.h(contentLength, "Cannot buffer entire body for content length: "));
                return null;
            }
            k source = body.e();
            try {
                data = source.j();
            } catch (Throwable error) {
                if (source != null) {
                    try {
                        source.close();
                    }
                    catch (Throwable closeError) {
                        c_2.c(error, closeError);
                    }
                }
                throw error;
            }
            source.close();
            // For example, a declared length of 100 with 80 bytes read throws IOException, while
            // -1 with 80 bytes passes.
            if(!(contentLength == -1 || contentLength == data.length)) {
                StringBuilder notice = new StringBuilder();
                notice.append("Content-Length (");
                notice.append(contentLength);
                notice.append(") and stream length (");
                notice.append(data.length);
                notice.append(") disagree");
                throw new IOException(notice.toString());
            }
            // The cache is set only after validation, so a failed call leaves bytes null and the
            // next call reads again.
            bytes = data;
            return data;
        } catch (Throwable thrown) {
            // Checked exceptions such as IOException escape unchanged without being wrapped.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to T lets any Throwable leave as it is. The return type exists only
        // so that callers can write throw.
        throw (T) thrown;
    }
}
