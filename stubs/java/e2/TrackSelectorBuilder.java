// Stand-in for Media3's DefaultTrackSelector.Parameters.Builder (nothing is selected here).
package e2;

public class TrackSelectorBuilder {
    public void applyDefaults() {
    }

    public TrackSelectorSettings build() {
        return new TrackSelectorSettings();
    }
}
