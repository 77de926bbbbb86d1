// Stand-in for AndroidX ViewPager.OnPageChangeListener: a = page selected, b = page scrolled.
package androidx.viewpager.widget;

public interface OnPageChangeListener {
    void a(int position);

    void b(int position, float positionOffset);
}
