// Stand-in for Media3's SsMediaSource (Smooth Streaming): its factory makes the item's source.
package androidx.media3.exoplayer.smoothstreaming;

import u2.MediaSource;

public class SsMediaSource {
    public static class Factory extends MediaSource.Factory {
        public Factory(Object... factories) {
        }
    }
}
