package content;

import android.content.Context;

// Permission check of a context: 0 when held.
public final class PermissionUtils {
    public static int checkSelfPermission(Context context, String permission) {
        // 0 is PackageManager.PERMISSION_GRANTED; a denied permission gives -1.
        return context.checkSelfPermission(permission);
    }
}
