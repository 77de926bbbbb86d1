// Stand-in for Media3's MediaItem.DrmConfiguration as the launcher names it.
package v1;

public class DrmConfig {
}
