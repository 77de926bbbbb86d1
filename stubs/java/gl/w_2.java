// Stand-in for OkHttp's MultipartBody: form-data parts written with a boundary.
package gl;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.List;

import xl.j_2;

public final class w_2 extends ApiResponse {
    public static final u_2 g = new u_2("multipart/form-data");
    public final u_2 type;
    public final String boundary;
    // name, value, name, value...
    public final List<String> parts;

    public w_2(u_2 type, String boundary, List<String> parts) {
        this.type = type;
        this.boundary = boundary;
        this.parts = parts;
    }

    private byte[] bytes() {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < parts.size(); i += 2) {
            // Names go in unescaped and parts carry no Content-Length header; OkHttp escapes
            // quotes and line breaks in names and adds one.
            out.append("--").append(boundary).append("\r\n")
                    .append("Content-Disposition: form-data; name=\"").append(parts.get(i)).append("\"\r\n\r\n")
                    .append(parts.get(i + 1)).append("\r\n");
        }
        out.append("--").append(boundary).append("--\r\n");
        return out.toString().getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public long a() {
        return bytes().length;
    }

    @Override
    public u_2 b() {
        return new u_2(type + "; boundary=" + boundary);
    }

    @Override
    public void d(j_2 out) throws IOException {
        out.E().write(bytes());
    }
}
