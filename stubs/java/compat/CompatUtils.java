// Stand-in for AndroidX SurfaceControl compat: a new surface transaction.
package compat;

import android.view.SurfaceControl;

public final class CompatUtils {
    public static SurfaceControl.Transaction newTransaction() {
        return new SurfaceControl.Transaction();
    }
}
