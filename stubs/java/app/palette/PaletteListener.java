// Stand-in for AndroidX Palette's PaletteAsyncListener.
package app.palette;

public interface PaletteListener {
    void applyTint(StyleMap palette);
}
