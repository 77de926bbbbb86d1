package app.ui2;

// Told which card of a MovieCardAdapter was clicked.
public interface ClickListener {
    /**
     * position is the adapter position of the clicked card.
     */
    void onItemClick(int position);
}
