// Stand-in for Media3's session PlayerWrapper: the playback parameters it is given.
package app.session;

import app.media.PlaybackParams;

public class PlayerProxy {
    public PlaybackParams playbackParameters;

    public void setPlaybackParameters(PlaybackParams parameters) {
        playbackParameters = parameters;
    }
}
