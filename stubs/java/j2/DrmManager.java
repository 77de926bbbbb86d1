// Stand-in for Media3's DrmSessionManager; DISABLED (also named UNSUPPORTED) is used without DRM.
package j2;

public class DrmManager {
    public static final DrmManager DISABLED = new DrmManager();
    public static final DrmManager UNSUPPORTED = DISABLED;
}
