package interfaces;

import java.util.ArrayList;

/** Receives a load task's items and status ("1" for success). */
public interface ResultCallback {
    /**
     * The list is untyped, and receivers treat its elements as their own item type.
     */
    void onResult(ArrayList items, String status);
}
