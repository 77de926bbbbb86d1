// Stand-in for AndroidX FragmentManager (renamed): a is the container its fragments' views go in.
package androidx.fragment.app;

import android.view.ViewGroup;

public class m_2 {
    public final ViewGroup a;

    public m_2(ViewGroup container) {
        a = container;
    }
}
