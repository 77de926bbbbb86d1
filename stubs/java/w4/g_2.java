// Stand-in for AndroidX Palette (renamed): a(target) is the swatch for a target, or null.
package w4;

public final class g_2 {
    private final f_2 vibrant;

    public g_2(Integer vibrantRgb) {
        vibrant = vibrantRgb == null ? null : new f_2(vibrantRgb);
    }

    public f_2 a(h_2 target) {
        return target == h_2.e ? vibrant : null;
    }
}
