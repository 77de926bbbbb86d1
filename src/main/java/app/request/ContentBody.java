/*
 * Request body with a fixed length and content type. When asked to write itself, it hands the
 * result of out.E() to its ContentWriter.
 */
package app.request;

import content.ContentWriter;

import gl.b0_2;
import gl.u_2;

import xl.j_2;

public final class ContentBody extends b0_2 {
    public final ContentWriter sink;
    public final int length;
    public final u_2 contentType;

    public ContentBody(ContentWriter writer, int length, u_2 type) {
        this.sink = writer;
        this.length = length;
        this.contentType = type;
    }

    @Override
    public final long a() {
        // The int length is widened to long, so it is never negative unless the constructor was
        // given a negative value.
        return this.length;
    }

    @Override
    public final u_2 b() {
        return this.contentType;
    }

    @Override
    public final void d(j_2 out) {
        this.sink.write(out.E());
    }
}
