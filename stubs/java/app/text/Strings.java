// Stand-in for Kotlin's string helpers (StringsKt.contains and template concatenation).
package app.text;

import kotlin.text.StringsKt;

public final class Strings {
    public static boolean contains(CharSequence text, CharSequence other, boolean ignoreCase) {
        return StringsKt.contains(text, other, ignoreCase);
    }

    public static String concat(int value, String suffix, StringBuilder builder) {
        return builder.append(value).append(suffix).toString();
    }
}
