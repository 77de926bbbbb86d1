// Stand-in for Media3's RtspMediaSource (RTSP): its factory makes the item's source.
package androidx.media3.exoplayer.rtsp;

import u2.MediaSource;

public class RtspMediaSource {
    public static class Factory extends MediaSource.Factory {
        public Factory(Object... factories) {
        }
    }
}
