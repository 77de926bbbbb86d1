// Stand-in for AndroidX ConcatAdapter.Config: whether each child adapter keeps its own view types.
package recycler;

public class AdapterConfig {
    public final boolean isolateViewTypes;

    public AdapterConfig(boolean isolateViewTypes) {
        this.isolateViewTypes = isolateViewTypes;
    }
}
