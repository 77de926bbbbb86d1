// Stand-in for the Kotlin enum-name lookup used in an unhandled-case message.
package naming;

public final class KindNames {
    public static String nameOf(int value) {
        return String.valueOf(value);
    }
}
