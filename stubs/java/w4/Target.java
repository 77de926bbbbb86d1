// Stand-in for AndroidX Palette's Target: e is the vibrant target.
package w4;

public final class Target {
    public static final Target e = new Target();
}
