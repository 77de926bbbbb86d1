// Stand-in for Media3's MediaClock interface.
package e2;

import v1.o0_2;

public interface w0_2 {
    long getPositionUs();

    void setPlaybackParameters(o0_2 playbackParameters);

    o0_2 getPlaybackParameters();

    boolean hasSkippedSilenceSinceLastCall();
}
