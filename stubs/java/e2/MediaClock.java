// Stand-in for Media3's MediaClock interface.
package e2;

import v1.PlaybackParameters;

public interface MediaClock {
    long getPositionUs();

    void setPlaybackParameters(PlaybackParameters playbackParameters);

    PlaybackParameters getPlaybackParameters();

    boolean hasSkippedSilenceSinceLastCall();
}
