// Stand-in for Media3's Tracks: the player's track groups (those its item's playlist names).
package v1;

import com.google.common.collect.ImmutableList;

public class Tracks {
    public ImmutableList<TracksGroup> groups = ImmutableList.of();

    public boolean containsType(int type) {
        for (TracksGroup group : groups) {
            if (group.type == type) {
                return true;
            }
        }
        return false;
    }
}
