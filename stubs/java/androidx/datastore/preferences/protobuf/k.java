// Stand-in for an IOException subclass from DataStore's protobuf copy (renamed).
package androidx.datastore.preferences.protobuf;

import java.io.IOException;

public class k extends IOException {
    public k(String message, Throwable cause) {
        super(message, cause);
    }
}
