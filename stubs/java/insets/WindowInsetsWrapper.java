// Stand-in for AndroidX WindowInsetsCompat (renamed): impl is the platform insets.
package insets;

import android.view.WindowInsets;

public class WindowInsetsWrapper {
    public final WindowInsets impl;

    public WindowInsetsWrapper(WindowInsets impl) {
        this.impl = impl;
    }
}
