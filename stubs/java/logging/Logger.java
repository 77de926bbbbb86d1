// Stand-in for Firebase In-App Messaging's Logging.
package logging;

import android.util.Log;

public final class Logger {
    public static void warn(String message) {
        Log.w("FIAM.Headless", message);
    }

    public static void info(String message) {
        Log.i("FIAM.Headless", message);
    }
}
