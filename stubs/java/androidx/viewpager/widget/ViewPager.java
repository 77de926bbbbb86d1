// Stand-in for AndroidX ViewPager: holds every page of its adapter and shows the current one.
package androidx.viewpager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class ViewPager extends FrameLayout {
    PagerAdapter adapter;
    final List<Integer> firstChild = new ArrayList<>();
    final List<OnPageChangeListener> listeners = new ArrayList<>();
    int current;

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(PagerAdapter adapter) {
        removeAllViews();
        firstChild.clear();
        this.adapter = adapter;
        for (int i = 0; i < adapter.getCount(); i++) {
            firstChild.add(getChildCount());
            adapter.instantiateItem(this, i);
        }
        firstChild.add(getChildCount());
        current = 0;
        showCurrent();
    }

    /**
     * This limit is ignored here; AndroidX keeps that many pages attached on each side.
     */
    public void setOffscreenPageLimit(int limit) {
    }

    public void addOnPageChangeListener(OnPageChangeListener listener) {
        listeners.add(listener);
    }

    public void setCurrentItem(int item) {
        // Out-of-range items return here; AndroidX clamps them into range.
        if (adapter == null || item < 0 || item >= adapter.getCount()) return;
        current = item;
        showCurrent();
        for (OnPageChangeListener l : new ArrayList<>(listeners)) {
            l.b(item, 0f);
            l.a(item);
        }
    }

    void showCurrent() {
        for (int c = 0; c < getChildCount(); c++) {
            boolean shown = c >= firstChild.get(current) && c < firstChild.get(current + 1);
            getChildAt(c).setVisibility(shown ? View.VISIBLE : View.GONE);
        }
    }
}
