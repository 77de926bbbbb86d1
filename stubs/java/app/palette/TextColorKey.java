// Stand-in for AndroidX Palette's Target constants.
package app.palette;

public enum TextColorKey {
    ACCENT
}
