// Stand-in for Media3's DefaultTrackSelector.
package x2;

public class DeviceTrackSelector {
}
