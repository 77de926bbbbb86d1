// Stand-in for Media3's track selection factory.
package e2;

public class TrackSelectorFactory {
    public TrackSelectorFactory(TrackSelectorSettings settings, int kind) {
    }
}
