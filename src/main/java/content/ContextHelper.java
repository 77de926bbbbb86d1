package content;

import android.content.Context;

// Permission check of a context (PackageManager.PERMISSION_GRANTED when held).
public final class ContextHelper {
    public static int checkPermission(Context context, String permission) {
        // Returns PERMISSION_GRANTED or PERMISSION_DENIED for the caller to compare.
        return context.checkSelfPermission(permission);
    }
}
