// Stand-in for Media3's VideoSink.Listener.
package video;

import media.VideoSize;

public interface VideoSinkListener {
    void onVideoSizeChanged(VideoSize videoSize);

    void onFirstFrameRendered();

    void onFrameDropped();

    void onFrameAvailableForRendering();
}
