// Stand-in for Media3's DefaultTrackSelector.TrackInfo factory.
package x2;

import v1.e1_2;

public interface m_2 {
    Object f(int rendererIndex, e1_2 group, int[] support);
}
