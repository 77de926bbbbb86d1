// Stand-in for Gson's failure helper: throws a RuntimeException with the message and cause.
package errors;

public final class Failures {
    public static void fail(String message, Throwable cause) {
        throw new RuntimeException(message, cause);
    }
}
