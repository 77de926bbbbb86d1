// Stand-in for AndroidX ViewCompat: window-insets listeners bridged onto the platform listener.
package androidx.core.view;

import android.view.View;

import insets.WindowInsetsListener;
import insets.WindowInsetsWrapper;
import s0.WindowInsetsCompat;
import s0.x_2;

public final class ViewCompat {
    public static void setOnApplyWindowInsetsListener(View view, x_2 listener) {
        view.setOnApplyWindowInsetsListener((v, insets) -> {
            listener.a(v, new WindowInsetsCompat(insets));
            // The original insets always go on to the view, whereas AndroidX passes along the
            // insets its listener returns.
            return insets;
        });
    }

    public static void setOnApplyWindowInsetsListener(View view, WindowInsetsListener listener) {
        view.setOnApplyWindowInsetsListener((v, insets) -> {
            listener.applyWindowInsets(v, new WindowInsetsWrapper(insets));
            return insets;
        });
    }
}
