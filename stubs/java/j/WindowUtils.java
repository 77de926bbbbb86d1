// Stand-in for AppCompat's window refresh after the player's views change on a TV box; the
// framework window needs nothing redone.
package j;

public final class WindowUtils {
    public static void refresh() {
    }
}
