// Stand-in for AndroidX RecyclerView: one holder per item from the adapter, laid out as a list or grid (no recycling).
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Every item keeps its own live holder and view, unlike AndroidX, which creates holders only for
 * laid-out items and recycles them. Any data change rebinds all positions.
 */
public class RecyclerView extends ViewGroup {
    public static final int HORIZONTAL = 0, VERTICAL = 1;
    Adapter adapter;
    LayoutManager layout;
    final List<ViewHolder> holders = new ArrayList<>();
    final List<OnScrollListener> scrollListeners = new ArrayList<>();
    final AdapterDataObserver observer = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            sync();
        }
    };
    int[] cellX = new int[0], cellY = new int[0];
    int contentW, contentH;
    int pendingScroll = -1;
    float lastX, lastY;
    boolean dragging;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFocusable(true);
        setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
    }

    public void setAdapter(Adapter a) {
        if (adapter != null) adapter.observers.remove(observer);
        adapter = a;
        if (a != null) a.registerAdapterDataObserver(observer);
        removeAllViews();
        holders.clear();
        sync();
    }

    public void setLayoutManager(LayoutManager lm) {
        layout = lm;
        requestLayout();
    }

    public LayoutManager getLayoutManager() {
        return layout;
    }

    /**
     * The animator is ignored, so changes appear at once.
     */
    public void setItemAnimator(ItemAnimator a) {
    }

    public void addOnScrollListener(OnScrollListener l) {
        scrollListeners.add(l);
    }

    public void clearOnScrollListeners() {
        scrollListeners.clear();
    }

    /** Creates holders for new positions or changed view types and binds every position again. */
    void sync() {
        int n = adapter == null ? 0 : adapter.getItemCount();
        for (int i = 0; i < n; i++) {
            int type = adapter.getItemViewType(i);
            ViewHolder h = i < holders.size() ? holders.get(i) : null;
            if (h == null || h.type != type) {
                ViewHolder created = adapter.createViewHolder(this, type);
                if (h != null) {
                    removeView(h.itemView);
                    holders.set(i, created);
                } else {
                    holders.add(created);
                }
                addView(created.itemView, i);
                h = created;
            }
            h.layoutPos = i;
            adapter.bindViewHolder(h, i);
        }
        while (holders.size() > n) {
            ViewHolder h = holders.remove(holders.size() - 1);
            h.layoutPos = h.pos = -1;
            removeView(h.itemView);
        }
        requestLayout();
    }

    /** Before the items are laid out the scroll waits for the next layout. */
    public void scrollToPosition(int position) {
        pendingScroll = position;
        if (position >= 0 && position < cellX.length && getWidth() > 0) {
            pendingScroll = -1;
            scrollWithin(cellX[position], cellY[position]);
        }
    }

    /** Scrolls along the list's direction only, kept inside the content. */
    void scrollWithin(int x, int y) {
        // Scrolls the whole view with View.scrollTo, which AndroidX RecyclerView does not support;
        // that class scrolls by offsetting children through its layout manager.
        boolean vertical = layout == null || layout.orientation == VERTICAL;
        scrollTo(vertical ? 0 : Math.max(0, Math.min(x, contentW - getWidth() + getPaddingLeft() + getPaddingRight())),
                vertical ? Math.max(0, Math.min(y, contentH - getHeight() + getPaddingTop() + getPaddingBottom())) : 0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            lastX = e.getX();
            lastY = e.getY();
            dragging = false;
        } else if (e.getActionMasked() == MotionEvent.ACTION_MOVE) {
            // Dragging scrolls only by the finger's movement, with no fling as in AndroidX.
            dragging |= Math.hypot(e.getX() - lastX, e.getY() - lastY) > ViewConfiguration.get(getContext()).getScaledTouchSlop();
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_MOVE) {
            scrollWithin(getScrollX() + (int) (lastX - e.getX()), getScrollY() + (int) (lastY - e.getY()));
            lastX = e.getX();
            lastY = e.getY();
        }
        return true;
    }

    public void f0(int position) {
        scrollToPosition(position);
    }

    public void smoothScrollToPosition(int position) {
        // Jumps at once instead of animating as AndroidX does.
        scrollToPosition(position);
    }

    public ViewHolder findViewHolderForAdapterPosition(int position) {
        // Any bound position has a holder here, whereas AndroidX returns null for positions that
        // are not currently laid out.
        return position >= 0 && position < holders.size() ? holders.get(position) : null;
    }

    public ViewHolder G(int position) {
        return findViewHolderForAdapterPosition(position);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        for (OnScrollListener s : new ArrayList<>(scrollListeners)) s.onScrolled(this, l - oldl, t - oldt);
    }

    @Override
    public void requestChildFocus(View child, View focused) {
        super.requestChildFocus(child, focused);
        int i = indexOfChild(child);
        if (i >= 0 && i < cellX.length && (child.getTop() < getScrollY() || child.getBottom() > getScrollY() + getHeight()
                || child.getLeft() < getScrollX() || child.getRight() > getScrollX() + getWidth())) {
            scrollToPosition(i);
        }
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        boolean vertical = layout == null || layout.orientation == VERTICAL;
        int spans = layout == null ? 1 : Math.max(1, layout.spanCount), crossSpec = vertical ? widthSpec : heightSpec;
        boolean open = MeasureSpec.getMode(crossSpec) == MeasureSpec.UNSPECIFIED;
        int cross = MeasureSpec.getSize(crossSpec) - (vertical ? getPaddingLeft() + getPaddingRight() : getPaddingTop() + getPaddingBottom());
        int n = getChildCount(), along = 0, lineSize = 0, span = 0, widest = 0;
        cellX = new int[n];
        cellY = new int[n];
        for (int i = 0; i < n; i++) {
            View c = getChildAt(i);
            GridLayoutManager.SpanSizeLookup lookup = layout instanceof GridLayoutManager ? ((GridLayoutManager) layout).lookup : null;
            int size = lookup == null ? 1 : Math.max(1, Math.min(spans, lookup.getSpanSize(i)));
            if (span + size > spans) {
                along += lineSize;
                lineSize = span = 0;
            }
            MarginLayoutParams lp = params(c);
            int margins = vertical ? lp.leftMargin + lp.rightMargin : lp.topMargin + lp.bottomMargin;
            int own = vertical ? lp.width : lp.height, ownAlong = vertical ? lp.height : lp.width;
            int fit = open ? MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                    : MeasureSpec.makeMeasureSpec(Math.max(0, cross * size / spans - margins),
                    spans == 1 && own != ViewGroup.LayoutParams.MATCH_PARENT ? MeasureSpec.AT_MOST : MeasureSpec.EXACTLY);
            if (spans == 1 && own >= 0) fit = MeasureSpec.makeMeasureSpec(own, MeasureSpec.EXACTLY);
            int free = ownAlong >= 0 ? MeasureSpec.makeMeasureSpec(ownAlong, MeasureSpec.EXACTLY) : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            c.measure(vertical ? fit : free, vertical ? free : fit);
            int offset = open ? widest * span : cross * span / spans;
            cellX[i] = vertical ? offset : along;
            cellY[i] = vertical ? along : offset;
            lineSize = Math.max(lineSize, vertical ? c.getMeasuredHeight() + lp.topMargin + lp.bottomMargin : c.getMeasuredWidth() + lp.leftMargin + lp.rightMargin);
            widest = Math.max(widest, (vertical ? c.getMeasuredWidth() : c.getMeasuredHeight()) + margins);
            span += size;
        }
        along += lineSize;
        if (open) cross = widest * spans;
        contentW = vertical ? cross : along;
        contentH = vertical ? along : cross;
        setMeasuredDimension(resolveSize(contentW + getPaddingLeft() + getPaddingRight(), widthSpec),
                resolveSize(contentH + getPaddingTop() + getPaddingBottom(), heightSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount() && i < cellX.length; i++) {
            View c = getChildAt(i);
            MarginLayoutParams lp = params(c);
            int x = getPaddingLeft() + cellX[i] + lp.leftMargin, y = getPaddingTop() + cellY[i] + lp.topMargin;
            c.layout(x, y, x + c.getMeasuredWidth(), y + c.getMeasuredHeight());
        }
        if (pendingScroll >= 0) {
            scrollToPosition(pendingScroll);
        } else {
            scrollWithin(getScrollX(), getScrollY());
        }
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    static MarginLayoutParams params(View child) {
        ViewGroup.LayoutParams p = child.getLayoutParams();
        return p instanceof MarginLayoutParams ? (MarginLayoutParams) p : new MarginLayoutParams(p);
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        final List<AdapterDataObserver> observers = new ArrayList<>();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public long getItemId(int position) {
            return -1;
        }

        /**
         * Does nothing, where AndroidX throws if the adapter already has observers.
         */
        public final void setHasStableIds(boolean stableIds) {
        }

        public final VH createViewHolder(ViewGroup parent, int viewType) {
            VH h = onCreateViewHolder(parent, viewType);
            h.type = viewType;
            return h;
        }

        public final void bindViewHolder(VH holder, int position) {
            holder.pos = position;
            onBindViewHolder(holder, position);
        }

        public void registerAdapterDataObserver(AdapterDataObserver o) {
            // Duplicates and null are accepted, whereas AndroidX's observable throws on both.
            observers.add(o);
        }

        public final void notifyDataSetChanged() {
            for (AdapterDataObserver o : new ArrayList<>(observers)) o.onChanged();
        }

        /**
         * Each notify call here rebinds every item rather than just the range, with no animation.
         */
        public final void notifyItemChanged(int position) {
            notifyDataSetChanged();
        }

        public final void notifyItemInserted(int position) {
            notifyDataSetChanged();
        }

        public final void notifyItemRemoved(int position) {
            notifyDataSetChanged();
        }

        public final void notifyItemRangeChanged(int start, int count) {
            notifyDataSetChanged();
        }

        public final void notifyItemRangeInserted(int start, int count) {
            notifyDataSetChanged();
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;
        int pos = -1, layoutPos = -1, type;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        /** Position in the adapter that bound this holder, -1 when unbound. */
        public final int b() {
            return pos;
        }

        /** Position in the RecyclerView's own adapter, -1 when unbound. */
        public final int adapterPosition() {
            return layoutPos;
        }
    }

    public abstract static class LayoutManager {
        int orientation = VERTICAL, spanCount = 1;
    }

    public abstract static class AdapterDataObserver {
        public void onChanged() {
        }
    }

    public static class ItemAnimator {
    }

    public abstract static class OnScrollListener {
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        }
    }
}
