// Stand-in for RecyclerView's ConcatAdapter.Config: whether view types are isolated.
package c3;

public class ActionListener2 {
    public final boolean isolateViewTypes;

    public ActionListener2(boolean isolateViewTypes) {
        this.isolateViewTypes = isolateViewTypes;
    }
}
