// Stand-in for AndroidX ViewCompat.setOnApplyWindowInsetsListener under a renamed class.
package s0;

import android.view.View;

import androidx.core.view.ViewCompat;

public final class n0_2 {
    public static void c(View view, x_2 listener) {
        ViewCompat.setOnApplyWindowInsetsListener(view, listener);
    }
}
