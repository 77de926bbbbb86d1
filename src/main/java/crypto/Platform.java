// The device API level, read once for the key-store choice.
package crypto;

import android.os.Build;

public final class Platform {
    /**
     * Read once when the class loads; the API level does not change while the app runs.
     */
    public static final int sdkInt = Build.VERSION.SDK_INT;
}
