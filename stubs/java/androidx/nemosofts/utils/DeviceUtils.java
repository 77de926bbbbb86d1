// Stand-in for the UI library's DeviceUtils: TV detection, grid column width, image orientation.
package androidx.nemosofts.utils;

import android.app.UiModeManager;
import android.content.Context;
import android.content.res.Configuration;

public final class DeviceUtils {
    public static boolean isTvBox(Context context) {
        UiModeManager ui = (UiModeManager) context.getSystemService(Context.UI_MODE_SERVICE);
        return ui != null && ui.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION;
    }

    /** Width of one of columns equal columns across the screen, with spacing px around each. */
    public static int getColumnWidth(Context context, int columns, int spacing) {
        int screen = context.getResources().getDisplayMetrics().widthPixels;
        return (screen - (columns + 1) * spacing) / columns;
    }

    public static boolean isLandscapeView(int width, int height) {
        return width > height;
    }
}
