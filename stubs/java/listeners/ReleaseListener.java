// Stand-in for Media3's audio sink listeners, told when an AudioTrack has been released.
package listeners;

import events.ListenerSet;

public class ReleaseListener extends ListenerSet {
}
