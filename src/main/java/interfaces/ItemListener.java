package interfaces;

/** Click listener handed to list adapters; the adapter's click handler casts it to its own type. */
public interface ItemListener {
}
