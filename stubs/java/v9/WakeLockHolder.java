// Stand-in for Firebase messaging's wake lock holder: no wake lock is taken here, so ending one does nothing.
package v9;

import android.content.Intent;

public final class WakeLockHolder {
    public static void b(Intent intent) {
    }
}
