// Stand-in for Media3's track selection factory: the settings it selects with.
package e2;

public class TrackSelectorFactory {
    public final TrackSelectorSettings settings;
    public final int kind;

    public TrackSelectorFactory(TrackSelectorSettings settings, int kind) {
        this.settings = settings;
        this.kind = kind;
    }
}
