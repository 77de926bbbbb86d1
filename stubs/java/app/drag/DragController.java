// Stand-in for AndroidX ViewDragHelper's drag state.
package app.drag;

public class DragController {
    public int dragState;

    public void setDragState(int state) {
        dragState = state;
    }
}
