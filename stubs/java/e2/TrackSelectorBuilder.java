// Stand-in for Media3's DefaultTrackSelector.Parameters.Builder.
package e2;

public class TrackSelectorBuilder {
    public boolean defaults;

    public void applyDefaults() {
        defaults = true;
    }

    public TrackSelectorSettings build() {
        return new TrackSelectorSettings(defaults);
    }
}
