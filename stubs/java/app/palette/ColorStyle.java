// Stand-in for AndroidX Palette's Swatch: color is the RGB value.
package app.palette;

public final class ColorStyle {
    public final int color;

    public ColorStyle(int color) {
        this.color = color;
    }
}
