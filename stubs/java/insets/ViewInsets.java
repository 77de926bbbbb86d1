// Stand-in for AndroidX ViewCompat.setOnApplyWindowInsetsListener under a renamed class.
package insets;

import android.view.View;

import androidx.core.view.ViewCompat;

import s0.x_2;

public final class ViewInsets {
    public static void setListener(View view, x_2 listener) {
        ViewCompat.setOnApplyWindowInsetsListener(view, listener);
    }
}
