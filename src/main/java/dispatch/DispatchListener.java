package dispatch;

// Receives the position of the entry picked in a menu list (HomeSectionAdapter's menu rows).
public interface DispatchListener {
    /**
     * Called with the position of the picked menu row.
     */
    void onItemClick(int position);
}
