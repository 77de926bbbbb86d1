// Stand-in for AndroidX ViewPager.OnPageChangeListener (renamed): a = page selected, b = page scrolled.
package androidx.viewpager.widget;

public interface i_2 {
    void a(int position);

    void b(int position, float positionOffset);
}
