// Stand-in for Media3's DefaultTrackSelector.TrackInfo factory.
package x2;

import v1.TrackGroup;

public interface TrackInfoFactory {
    Object f(int rendererIndex, TrackGroup group, int[] support);
}
