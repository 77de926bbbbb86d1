// Stand-in for Media3's Tracks: the player's track groups (none, since nothing is decoded).
package v1;

import com.google.common.collect.ImmutableList;

public class Tracks {
    public ImmutableList<TracksGroup> groups = ImmutableList.of();
}
