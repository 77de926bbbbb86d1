// Stand-in for Media3's MediaSource: the item a source plays.
package u2;

import v1.MediaItem;

public class MediaSource {
    public final MediaItem mediaItem;

    public MediaSource(MediaItem mediaItem) {
        this.mediaItem = mediaItem;
    }
}
