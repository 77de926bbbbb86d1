// Stand-in for AndroidX Insets (renamed): left a, top b, right c, bottom d.
package k0;

public class c_2 {
    public final int a, b, c, d;

    public c_2(int left, int top, int right, int bottom) {
        a = left;
        b = top;
        c = right;
        d = bottom;
    }
}
