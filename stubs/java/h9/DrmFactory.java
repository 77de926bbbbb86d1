// Stand-in for Media3's DefaultDrmSessionManagerProvider: DrmManager.DISABLED unless the item has DRM.
package h9;

import j2.DefaultDrmManager;
import j2.DrmManager;
import v1.DrmConfig;
import v1.DrmConfiguration;
import v1.MediaItem;

public class DrmFactory {
    public DrmFactory(int kind) {
    }

    public DrmManager getManager(MediaItem item) {
        DrmConfiguration configuration = item.localConfiguration.drmConfiguration;
        // Unlike Media3, nothing is cached per configuration.
        return configuration == null ? DrmManager.DISABLED : createManager(configuration);
    }

    public static DefaultDrmManager createManager(DrmConfiguration configuration) {
        return new DefaultDrmManager(configuration);
    }

    public static DrmManager create(DrmConfig configuration) {
        return new DefaultDrmManager(configuration);
    }
}
