/*
 * Null-safe emptiness check: true for null or "", false for any other string, blank ones included.
 */
package tools;

// Text checks.
public final class StringHelper {
    public static boolean isEmpty(String text) {
        return text == null || text.isEmpty();
    }
}
