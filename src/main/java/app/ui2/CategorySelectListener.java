package app.ui2;

/**
 * Told the index of the category chosen in a category list.
 */
public interface CategorySelectListener {
    /**
     * index is the position in the list shown.
     */
    void onItemClick(int index);
}
