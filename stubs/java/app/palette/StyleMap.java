// Stand-in for AndroidX Palette: styleFor(key) is the swatch for a target, or null.
package app.palette;

public final class StyleMap {
    private final ColorStyle accent;

    public StyleMap(Integer accentRgb) {
        accent = accentRgb == null ? null : new ColorStyle(accentRgb);
    }

    public ColorStyle styleFor(TextColorKey key) {
        return key == TextColorKey.ACCENT ? accent : null;
    }
}
