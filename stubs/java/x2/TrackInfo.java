// Stand-in for Media3's DefaultTrackSelector track info: one track of a group.
package x2;

import v1.TrackGroup;

public class TrackInfo {
    public final int rendererIndex, trackIndex, support;
    public final TrackGroup group;
    public final SelectionParameters parameters;

    public TrackInfo(int rendererIndex, TrackGroup group, int trackIndex, SelectionParameters parameters, int support) {
        this.rendererIndex = rendererIndex;
        this.group = group;
        this.trackIndex = trackIndex;
        this.parameters = parameters;
        this.support = support;
    }
}
