// Stand-in for Media3's SsMediaSource (Smooth Streaming): the item and the factories it was made with.
package androidx.media3.exoplayer.smoothstreaming;

import u2.MediaSource;
import v1.MediaItem;

public class SsMediaSource extends MediaSource {
    public final Object[] factories;

    public SsMediaSource(MediaItem mediaItem, Object[] factories) {
        super(mediaItem);
        this.factories = factories;
    }

    public static class Factory {
        public final Object[] factories;

        public Factory(Object... factories) {
            this.factories = factories;
        }

        public MediaSource createMediaSource(MediaItem mediaItem) {
            return new SsMediaSource(mediaItem, factories);
        }
    }
}
