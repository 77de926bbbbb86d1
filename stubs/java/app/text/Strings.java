// Stand-in for Kotlin's string template concatenation.
package app.text;

public final class Strings {
    public static String concat(int value, String suffix, StringBuilder builder) {
        return builder.append(value).append(suffix).toString();
    }
}
