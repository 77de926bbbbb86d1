// Stand-in for Media3's MediaSource: the item a source plays; a Factory makes one for an item.
package u2;

import v1.MediaItem;

public class MediaSource {
    public final MediaItem mediaItem;

    public MediaSource(MediaItem mediaItem) {
        this.mediaItem = mediaItem;
    }

    public static class Factory {
        public MediaSource createMediaSource(MediaItem mediaItem) {
            return new MediaSource(mediaItem);
        }
    }
}
