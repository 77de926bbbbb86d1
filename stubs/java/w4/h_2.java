// Stand-in for AndroidX Palette's Target (renamed): e is the vibrant target.
package w4;

public final class h_2 {
    public static final h_2 e = new h_2();
}
