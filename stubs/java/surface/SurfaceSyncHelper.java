// Stand-in for Media3's surface sync group holder.
package surface;

import android.window.SurfaceSyncGroup;

public class SurfaceSyncHelper {
    public SurfaceSyncGroup syncGroup;
}
