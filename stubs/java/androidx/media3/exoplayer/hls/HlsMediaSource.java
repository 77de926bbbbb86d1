// Stand-in for Media3's HlsMediaSource (HLS): its factory makes the item's source.
package androidx.media3.exoplayer.hls;

import u2.MediaSource;

public class HlsMediaSource {
    public static class Factory extends MediaSource.Factory {
        public Factory(Object... factories) {
        }
    }
}
