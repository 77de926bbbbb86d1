// Stand-in for Media3's track selection parameters callback of DefaultTrackSelector.
package x2;

public interface SelectionParameters {
}
