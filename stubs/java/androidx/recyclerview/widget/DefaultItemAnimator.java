// Stand-in for AndroidX DefaultItemAnimator: RecyclerView here changes items without animation.
package androidx.recyclerview.widget;

/**
 * Empty here, unlike AndroidX, which animates adds, removes, moves and changes.
 */
public class DefaultItemAnimator extends RecyclerView.ItemAnimator {
}
