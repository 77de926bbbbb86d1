// Stand-in for AndroidX Palette's PaletteAsyncListener (renamed).
package w4;

public interface e_2 {
    void d(g_2 palette);
}
