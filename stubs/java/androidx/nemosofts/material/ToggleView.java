// Stand-in for the UI library's ToggleView: a checkable toggle button; c runs its deferred toggle.
package androidx.nemosofts.material;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ToggleButton;

public class ToggleView extends ToggleButton {
    public ToggleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static void c(ToggleView toggle) {
        toggle.toggle();
    }
}
