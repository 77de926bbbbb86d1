// Stand-in for AndroidX ViewDragHelper (nothing is dragged here).
package app.drag;

public class DragController {
    public void setDragState(int state) {
    }
}
