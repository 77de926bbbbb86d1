/*
 * Click callback taking a position; HomeSectionAdapter accepts it for its series banners.
 */
package app.ui2;

public interface PositionListener {
    void onItemClick(int position);
}
