// Stand-in for Media3's video renderer state: output surface, event dispatcher and counters.
package video;

import android.view.Surface;

import media.EventRelay;

public abstract class VideoRenderer {
    public interface WakeupListener {
        void onWakeup();
    }

    public Surface displaySurface;
    public EventRelay eventDispatcher;
    public boolean firstFrameReported;
    public WakeupListener wakeupListener;

    public abstract void updateDroppedBufferCounters(int droppedInputBuffers, int droppedOutputBuffers);

    public abstract void setVideoSurface(Surface surface);
}
