/*
 * Single callback that receives one selected index as an int.
 */
package app.ui2;

public interface PositionSelectListener {
    void onPositionSelected(int position);
}
