// Stand-in for Media3's DashMediaSource (DASH): the item and the factories it was made with.
package androidx.media3.exoplayer.dash;

import u2.MediaSource;
import v1.MediaItem;

public class DashMediaSource extends MediaSource {
    public final Object[] factories;

    public DashMediaSource(MediaItem mediaItem, Object[] factories) {
        super(mediaItem);
        this.factories = factories;
    }

    public static class Factory {
        public final Object[] factories;

        public Factory(Object... factories) {
            this.factories = factories;
        }

        public MediaSource createMediaSource(MediaItem mediaItem) {
            return new DashMediaSource(mediaItem, factories);
        }
    }
}
