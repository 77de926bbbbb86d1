// Stand-in for Media3's Assertions: argument and state checks.
package checks;

public final class Assertions {
    public static void checkArgument(boolean ok) {
        if (!ok) throw new IllegalArgumentException();
    }

    public static void checkState(boolean ok) {
        if (!ok) throw new IllegalStateException();
    }

    public static void check(boolean ok) {
        checkState(ok);
    }
}
