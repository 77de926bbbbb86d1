// Stand-in for AndroidX ConcatAdapter.Config (MergedAdapter always keeps each child's view types apart).
package recycler;

public class AdapterConfig {
    public AdapterConfig(boolean isolateViewTypes) {
    }
}
