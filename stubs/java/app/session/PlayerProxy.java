// Stand-in for Media3's session PlayerWrapper (no player behind it here).
package app.session;

import app.media.PlaybackParams;

public class PlayerProxy {
    public void setPlaybackParameters(PlaybackParams parameters) {
    }
}
