package app.ui2;

// Click listener of the movie and series cards in a themed home row.
public interface SportsHolder extends ClickListener {
}
