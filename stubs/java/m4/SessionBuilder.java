// Stand-in for Media3's MediaSession.Builder: a session over the player.
package m4;

import android.content.Context;

import player.PlaybackPlayer;

public class SessionBuilder {
    final PlaybackPlayer player;

    public SessionBuilder(Context context, PlaybackPlayer player) {
        this.player = player;
    }

    public SessionHandle build() {
        return new SessionHandle(player);
    }
}
