// Stand-in for Media3's MediaItem.DrmConfiguration; no item here carries one.
package v1;

public class DrmConfiguration extends DrmConfig {
}
