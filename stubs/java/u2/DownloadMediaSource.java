// Stand-in for Media3's ProgressiveMediaSource: the item it plays.
package u2;

import j2.DrmManager;
import n4.DataSourceProvider;
import ri.LoadErrorPolicy;
import v1.MediaItem;

public class DownloadMediaSource extends MediaSource {
    public DownloadMediaSource(MediaItem mediaItem, DataSourceProvider dataSourceFactory, Object extractorFactory,
            DrmManager drmManager, LoadErrorPolicy loadErrorPolicy, int continueLoadingCheckIntervalBytes, Object listener) {
        // Only the item is kept; Media3 uses the other arguments too.
        super(mediaItem);
    }
}
