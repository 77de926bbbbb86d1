// Stand-in for Media3's MediaItem: a URI with its local configuration (mime type, DRM configuration).
package v1;

import android.net.Uri;

public class MediaItem {
    public final LocalConfiguration localConfiguration;

    public MediaItem(LocalConfiguration localConfiguration) {
        this.localConfiguration = localConfiguration;
    }

    public static MediaItem fromUri(Uri uri) {
        return new MediaItem(new LocalConfiguration(uri, null, null));
    }

    public static class LocalConfiguration {
        public final Uri uri;
        public final String mimeType;
        public final DrmConfiguration drmConfiguration;

        public LocalConfiguration(Uri uri, String mimeType, DrmConfiguration drmConfiguration) {
            this.uri = uri;
            this.mimeType = mimeType;
            this.drmConfiguration = drmConfiguration;
        }
    }
}
