// Stand-in for the UI library's Switcher: a two-state switch; d runs its deferred toggle.
package androidx.nemosofts.material;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Switch;

public class Switcher extends Switch {
    public Switcher(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static void d(Switcher switcher) {
        switcher.toggle();
    }
}
