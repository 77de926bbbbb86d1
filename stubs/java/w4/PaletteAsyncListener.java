// Stand-in for AndroidX Palette's PaletteAsyncListener.
package w4;

public interface PaletteAsyncListener {
    void d(Palette palette);
}
