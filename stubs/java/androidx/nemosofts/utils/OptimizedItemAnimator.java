// Stand-in for the UI library's item animator factory: the RecyclerView's default item animator.
package androidx.nemosofts.utils;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

public final class OptimizedItemAnimator {
    public static RecyclerView.ItemAnimator create() {
        return new DefaultItemAnimator();
    }
}
