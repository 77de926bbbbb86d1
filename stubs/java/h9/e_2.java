// Stand-in for OkHttp's MultipartBody.Builder: H(type), k(name, value), o() builds the body.
package h9;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import gl.u_2;
import gl.w_2;

public final class e_2 {
    public u_2 type = w_2.g;
    public final List<String> parts;

    public e_2(int capacity) {
        parts = new ArrayList<>(capacity);
    }

    public void H(u_2 type) {
        this.type = type;
    }

    public void k(String name, String value) {
        parts.add(name);
        parts.add(value);
    }

    /**
     * Builds even with no parts, where OkHttp's build throws IllegalStateException.
     */
    public w_2 o() {
        return new w_2(type, UUID.randomUUID().toString(), new ArrayList<>(parts));
    }
}
