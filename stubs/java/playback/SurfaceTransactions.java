// Stand-in for Media3's helper applying a surface transaction on the next draw.
package playback;

import android.view.AttachedSurfaceControl;
import android.view.SurfaceControl;

public final class SurfaceTransactions {
    public static void applyTransaction(AttachedSurfaceControl control, Object transaction) {
        control.applyTransactionOnDraw((SurfaceControl.Transaction) transaction);
    }
}
