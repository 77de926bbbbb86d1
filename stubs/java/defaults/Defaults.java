// Stand-in for a library's default-value sentinel.
package defaults;

public final class Defaults {
    public static final Object DEFAULT = new Object();
}
