// Stand-in for AndroidX Palette's Swatch (renamed): d is the RGB colour.
package w4;

public final class f_2 {
    public final int d;

    public f_2(int rgb) {
        d = rgb;
    }
}
