// Stand-in for DataTransport's log response: a() reads nextRequestWaitMillis from the JSON answer.
package u6;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.stream.Collectors;

import org.json.JSONException;
import org.json.JSONObject;

public final class LogResponse {
    public final long a;

    public LogResponse(long nextRequestWaitMillis) {
        a = nextRequestWaitMillis;
    }

    public static LogResponse a(BufferedReader reader) throws IOException {
        try {
            return new LogResponse(new JSONObject(reader.lines().collect(Collectors.joining("\n"))).optLong("nextRequestWaitMillis"));
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }
}
