// Stand-in for AndroidX GridLayoutManager: a vertical grid with a span count and an optional span size per item.
package androidx.recyclerview.widget;

import android.content.Context;

public class GridLayoutManager extends LinearLayoutManager {
    SpanSizeLookup lookup;

    public GridLayoutManager(Context context, int spanCount) {
        super(context, RecyclerView.VERTICAL, false);
        this.spanCount = spanCount;
    }

    /**
     * No check here; AndroidX throws for a span count below 1.
     */
    public void setSpanCount(int spanCount) {
        this.spanCount = spanCount;
    }

    public void t1(int spanCount) {
        setSpanCount(spanCount);
    }

    public int getSpanCount() {
        return spanCount;
    }

    public void setSpanSizeLookup(SpanSizeLookup lookup) {
        this.lookup = lookup;
    }

    public abstract static class SpanSizeLookup {
        public abstract int getSpanSize(int position);
    }
}
