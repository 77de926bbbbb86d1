// Stand-in for AndroidX OnApplyWindowInsetsListener (renamed): a gets the view and its insets.
package s0;

import android.view.View;

public interface x_2 {
    WindowInsetsCompat a(View view, WindowInsetsCompat insets);
}
