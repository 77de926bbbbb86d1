// Stand-in for AndroidX ProfileInstallReceiver: there are no ART profiles to install here, so a request
// answers "nothing installed" (result code 0).
package androidx.profileinstaller;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ProfileInstallReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Ignores the intent's action, unlike AndroidX, which acts on it.
        setResultCode(0);
    }
}
