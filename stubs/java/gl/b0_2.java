// Stand-in for OkHttp's RequestBody: length a(), type b(), write d(); post(url) sends it over HttpURLConnection.
package gl;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import xl.j_2;

public abstract class b0_2 {
    public abstract long a();

    public abstract u_2 b();

    public abstract void d(j_2 out) throws IOException;

    // POSTs this body to url and returns the answer's body; a non-2xx answer throws IOException.
    public f0 post(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(30000);
        connection.setDoOutput(true);
        connection.setRequestMethod("POST");
        connection.setRequestProperty("Content-Type", String.valueOf(b()));
        long length = a();
        if (length >= 0) {
            connection.setFixedLengthStreamingMode(length);
        }
        try (j_2 sink = new j_2(connection.getOutputStream())) {
            d(sink);
        }
        int code = connection.getResponseCode();
        // OkHttp hands back a response for any status; this stub throws instead.
        if (code < 200 || code > 299) {
            connection.disconnect();
            throw new IOException("HTTP " + code + " from " + url);
        }
        return new f0(connection.getContentLengthLong(), connection.getInputStream());
    }
}
