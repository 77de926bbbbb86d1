// Stand-in for Media3's MediaItem: a URI with its local configuration (no item here carries DRM).
package v1;

import android.net.Uri;

public class MediaItem {
    public final LocalConfiguration localConfiguration;

    MediaItem(Uri uri) {
        localConfiguration = new LocalConfiguration(uri);
    }

    public static MediaItem fromUri(Uri uri) {
        return new MediaItem(uri);
    }

    public static class LocalConfiguration {
        public final Uri uri;
        public DrmConfiguration drmConfiguration;

        LocalConfiguration(Uri uri) {
            this.uri = uri;
        }
    }
}
