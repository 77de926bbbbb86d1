// Stand-in for Media3's DefaultDrmSessionManager (no item here carries DRM).
package j2;

import v1.DrmConfig;

public class DefaultDrmManager extends DrmManager {
    public DefaultDrmManager(DrmConfig configuration) {
    }
}
