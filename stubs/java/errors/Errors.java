// Stand-in for Firebase Messaging's failure path: the error string becomes a thrown IOException.
package errors;

import java.io.IOException;

public final class Errors {
    public static void fail(String error) {
        Errors.<RuntimeException>sneaky(new IOException(error));
    }

    @SuppressWarnings("unchecked")
    static <T extends Throwable> void sneaky(Throwable error) throws T {
        throw (T) error;
    }
}
