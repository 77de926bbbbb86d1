package app.callbacks;

import android.view.View;

// Pads a screen's root view by the system bars' insets (mask 519) and passes the insets on; the
// kind names the screen, every screen gets the same padding.
public final class InsetsListener implements s0.x_2 {
    /**
     * kind is ignored, so every screen gets the same padding.
     */
    public InsetsListener(int kind) {
    }

    @Override
    public s0.WindowInsetsCompat a(View view, s0.WindowInsetsCompat insets) {
        k0.c_2 padding = insets.a.h(519);
        view.setPadding(padding.a, padding.b, padding.c, padding.d);
        // The same insets are returned, so they are passed on to the children unconsumed.
        return insets;
    }
}
