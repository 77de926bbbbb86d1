// Stand-in for AndroidX OnApplyWindowInsetsListener (renamed): gets the view and its insets.
package insets;

import android.view.View;

public interface WindowInsetsListener {
    WindowInsetsWrapper applyWindowInsets(View view, WindowInsetsWrapper insets);
}
