// Stand-in for Kotlin's joinToString with only the separator given.
package collections;

public final class CollectionUtils {
    public static String joinToString(Iterable<?> items, CharSequence separator, CharSequence prefix,
            CharSequence postfix, Object transform, int defaultsMask) {
        // Prefix, postfix and transform are ignored; Kotlin applies them.
        StringBuilder sb = new StringBuilder();
        String sep = "";
        for (Object item : items) {
            sb.append(sep).append(item);
            sep = separator.toString();
        }
        return sb.toString();
    }
}
