// Stand-in for Kotlin's unsupported-operation helper for default-argument super calls.
package support;

public final class Exceptions {
    public static void unsupported(String message) {
        throw new UnsupportedOperationException(message);
    }
}
