// Stand-in for AndroidX PagerAdapter: instantiateItem adds page position's view to the container.
package androidx.viewpager.widget;

import android.view.ViewGroup;

public abstract class PagerAdapter {
    public abstract int getCount();

    public abstract Object instantiateItem(ViewGroup container, int position);
}
