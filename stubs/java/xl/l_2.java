// Stand-in for the Kotlin error() helper bundled with Okio: throws IllegalStateException.
package xl;

public final class l_2 {
    public static void g(String message) {
        throw new IllegalStateException(message);
    }
}
