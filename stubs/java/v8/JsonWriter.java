// Stand-in for Firebase encoders' JSON writer: f() writes an object as JSON to b, h() ends the document.
package v8;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.io.Writer;
import java.util.Map;

import t8.EncodingException;

public final class JsonWriter {
    public final Writer b;
    private final Gson gson;

    public JsonWriter(Writer b, Map objectEncoders, Map valueEncoders, Object fallback, boolean ignoreNulls) {
        this.b = b;
        GsonBuilder builder = new GsonBuilder();
        // The encoder maps and the fallback go unused here, unlike Firebase; Gson encodes by
        // reflection instead.
        gson = ignoreNulls ? builder.create() : builder.serializeNulls().create();
    }

    public void f(Object value) throws IOException {
        try {
            gson.toJson(value, b);
        } catch (RuntimeException e) {
            throw new EncodingException("Couldn't encode " + value, e);
        }
    }

    public void h() throws IOException {
        b.flush();
    }
}
