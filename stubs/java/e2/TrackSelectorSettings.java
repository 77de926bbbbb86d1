// Stand-in for Media3's DefaultTrackSelector.Parameters.
package e2;

public class TrackSelectorSettings {
}
