// Stand-in for AndroidX compat helpers: the player window reaching into the display cutout on API 35 and the picture-in-picture app-op check.
package k0;

import android.app.AppOpsManager;
import android.view.Window;
import android.view.WindowManager;

public final class CompatUtils {
    public static void configureWindow(Window window) {
        WindowManager.LayoutParams attrs = window.getAttributes();
        attrs.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS;
        window.setAttributes(attrs);
    }

    public static int checkPictureInPictureOp(AppOpsManager appOps, int uid, String packageName) {
        return appOps.unsafeCheckOpNoThrow("android:picture_in_picture", uid, packageName);
    }
}
