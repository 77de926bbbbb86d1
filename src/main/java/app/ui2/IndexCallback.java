/*
 * Callback interface that reports a chosen index through its single onSelect method.
 */
package app.ui2;

public interface IndexCallback {
    void onSelect(int index);
}
