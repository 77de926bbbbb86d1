// Stand-in for Media3's surface sync group helper.
package media;

import android.window.SurfaceSyncGroup;

public final class SurfaceSyncCompat {
    public static SurfaceSyncGroup newSyncGroup() {
        return new SurfaceSyncGroup("exo-sync");
    }
}
