// Stand-in for Media3's DefaultDrmSessionManager: the DRM configuration it serves.
package j2;

import v1.DrmConfig;

public class DefaultDrmManager extends DrmManager {
    public final DrmConfig configuration;

    public DefaultDrmManager(DrmConfig configuration) {
        this.configuration = configuration;
    }
}
