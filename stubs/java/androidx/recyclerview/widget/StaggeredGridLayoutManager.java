// Stand-in for AndroidX StaggeredGridLayoutManager: laid out as a vertical grid of equal columns.
package androidx.recyclerview.widget;

public class StaggeredGridLayoutManager extends RecyclerView.LayoutManager {
    public StaggeredGridLayoutManager(int spanCount) {
        this.spanCount = spanCount;
    }

    /** Gap handling between staggered items: rows here are aligned, so there are no gaps to handle. */
    public void b1() {
    }
}
