// Stand-in for Guava's Joiner (separator, part to text) and Kotlin's string-building helpers.
package app.text;

import java.util.Objects;

public final class TextJoiner {
    public final String separator;

    public TextJoiner(String separator) {
        this.separator = separator;
    }

    public static CharSequence partToString(Object part) {
        return part instanceof CharSequence ? (CharSequence) part : String.valueOf(part);
    }

    public static String join(int value, String suffix, StringBuilder builder) {
        return builder.append(value).append(suffix).toString();
    }

    public static void check(String value) {
        Objects.requireNonNull(value);
    }
}
