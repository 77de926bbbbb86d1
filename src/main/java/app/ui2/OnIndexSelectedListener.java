/*
 * Callback that reports the index of a chosen item to its listener.
 */
package app.ui2;

public interface OnIndexSelectedListener {
    void onItemClick(int index);
}
