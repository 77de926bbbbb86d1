// Stand-in for AndroidX FragmentManager: a is the container its fragments' views go in.
package androidx.fragment.app;

import android.view.ViewGroup;

public class FragmentManager {
    public final ViewGroup a;

    public FragmentManager(ViewGroup container) {
        a = container;
    }
}
