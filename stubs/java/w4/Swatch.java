// Stand-in for AndroidX Palette's Swatch: d is the RGB colour.
package w4;

public final class Swatch {
    public final int d;

    public Swatch(int rgb) {
        d = rgb;
    }
}
