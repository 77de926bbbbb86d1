// Stand-in for Media3's ProgressiveMediaSource: an item with the factories and policies it loads with.
package u2;

import j2.DrmManager;
import n4.DataSourceProvider;
import ri.LoadErrorPolicy;
import v1.MediaItem;

public class DownloadMediaSource extends MediaSource {
    public final DataSourceProvider dataSourceFactory;
    public final Object extractorFactory, listener;
    public final DrmManager drmManager;
    public final LoadErrorPolicy loadErrorPolicy;
    public final int continueLoadingCheckIntervalBytes;

    public DownloadMediaSource(MediaItem mediaItem, DataSourceProvider dataSourceFactory, Object extractorFactory,
            DrmManager drmManager, LoadErrorPolicy loadErrorPolicy, int continueLoadingCheckIntervalBytes, Object listener) {
        super(mediaItem);
        this.dataSourceFactory = dataSourceFactory;
        this.extractorFactory = extractorFactory;
        this.drmManager = drmManager;
        this.loadErrorPolicy = loadErrorPolicy;
        this.continueLoadingCheckIntervalBytes = continueLoadingCheckIntervalBytes;
        this.listener = listener;
    }
}
