// Stand-in for AndroidX Palette: a(target) is the swatch for a target, or null.
package w4;

public final class Palette {
    private final Swatch vibrant;

    public Palette(Integer vibrantRgb) {
        vibrant = vibrantRgb == null ? null : new Swatch(vibrantRgb);
    }

    public Swatch a(Target target) {
        // Only the vibrant target gives a swatch here, while AndroidX Palette answers for every
        // target it generated.
        return target == Target.e ? vibrant : null;
    }
}
