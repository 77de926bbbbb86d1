// Stand-in for Media3's DefaultTrackSelector track info: one track of a group.
package x2;

import v1.e1_2;

public class g_2 {
    public final int rendererIndex, trackIndex, support;
    public final e1_2 group;
    public final j_2 parameters;

    public g_2(int rendererIndex, e1_2 group, int trackIndex, j_2 parameters, int support) {
        this.rendererIndex = rendererIndex;
        this.group = group;
        this.trackIndex = trackIndex;
        this.parameters = parameters;
        this.support = support;
    }
}
