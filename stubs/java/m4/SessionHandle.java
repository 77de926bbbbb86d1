// Stand-in for Media3's MediaSession: the player it wraps until released.
package m4;

import player.PlaybackPlayer;

public class SessionHandle {
    public PlaybackPlayer player;

    public SessionHandle(PlaybackPlayer player) {
        this.player = player;
    }

    public void release() {
        player = null;
    }
}
