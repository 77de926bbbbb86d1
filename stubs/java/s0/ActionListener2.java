// Stand-in for AndroidX ViewCompat.setOnApplyWindowInsetsListener under a renamed class (c is the same call).
package s0;

import android.view.View;

import androidx.core.view.ViewCompat;

public final class ActionListener2 {
    public static void setInsetsListener(View view, x_2 listener) {
        ViewCompat.setOnApplyWindowInsetsListener(view, listener);
    }

    public static void c(View view, x_2 listener) {
        ViewCompat.setOnApplyWindowInsetsListener(view, listener);
    }
}
