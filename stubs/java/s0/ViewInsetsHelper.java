// Stand-in for AndroidX ViewCompat.setOnApplyWindowInsetsListener under a renamed class.
package s0;

import android.view.View;

import androidx.core.view.ViewCompat;

public final class ViewInsetsHelper {
    public static void apply(View view, x_2 listener) {
        ViewCompat.setOnApplyWindowInsetsListener(view, listener);
    }
}
