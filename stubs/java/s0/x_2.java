// Stand-in for AndroidX OnApplyWindowInsetsListener (renamed): a gets the view and its insets.
package s0;

import android.view.View;

public interface x_2 {
    w1_2 a(View view, w1_2 insets);
}
