// Stand-in for the Kotlin string-concat helper: message followed by the value.
package w5;

public final class h_2 {
    public static String h(long value, String message) {
        return message + value;
    }
}
