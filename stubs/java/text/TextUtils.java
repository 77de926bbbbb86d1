// Stand-in for Kotlin's StringsKt.isBlank.
package text;

import kotlin.text.StringsKt;

public final class TextUtils {
    public static boolean isBlank(CharSequence text) {
        return StringsKt.isBlank(text);
    }
}
