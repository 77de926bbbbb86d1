// Stand-in for AndroidX WindowInsetsCompat: a.h(typeMask) gives the insets of those types.
package s0;

import android.graphics.Insets;
import android.view.WindowInsets;

import k0.c_2;

public class WindowInsetsCompat {
    public final Impl a;

    public WindowInsetsCompat(WindowInsets insets) {
        a = new Impl(insets);
    }

    public static class Impl {
        final WindowInsets insets;

        Impl(WindowInsets insets) {
            this.insets = insets;
        }

        public c_2 h(int typeMask) {
            // Calls the platform directly, so unlike AndroidX it needs API 30.
            Insets i = insets.getInsets(typeMask);
            return new c_2(i.left, i.top, i.right, i.bottom);
        }
    }
}
