package app.ui2;

/**
 * Callback notified when an item's checkbox is toggled.
 */
public interface ItemToggleListener {
    /**
     * @param itemId The ID of the item being toggled.
     * @param isSelected True if the item is now selected, false otherwise.
     */
    void onItemToggled(String itemId, boolean isSelected);
}
