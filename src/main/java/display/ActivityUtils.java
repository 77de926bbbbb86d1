/*
 * Two steps do the work: setupWindow and setupSystemBars. Every other method is a one-line alias
 * of one of them, so changing a step changes every screen that calls any of its names. setupWindow
 * lets content extend into the short-edge cutout area on API 28 and later, and does nothing below
 * that. setupSystemBars hides the status and navigation bars. On API 30 and later it uses
 * WindowInsetsController; before that it uses the older system UI visibility flags. In both cases
 * a swipe shows the bars only transiently.
 */
package display;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.view.WindowManager;

// Full-screen set-up of a screen's window: content under the display cutout, system bars hidden
// until swiped in. Screens call these steps under their own names.
public final class ActivityUtils {
    public static void setupWindow(Activity activity) {
        if (Build.VERSION.SDK_INT >= 28) {
            // This changes the attributes object returned by getWindow() directly, without calling
            // Window.setAttributes.
            activity.getWindow().getAttributes().layoutInDisplayCutoutMode =
                    WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
    }
    public static void applyWindowSettings(Activity activity) { setupWindow(activity); }
    public static void prepareWindow(Activity activity) { setupWindow(activity); }
    public static void configureWindow(Activity activity) { setupWindow(activity); }
    public static void setupInsets(Activity activity) { setupWindow(activity); }
    public static void applyTheme(Activity activity) { setupWindow(activity); }

    public static void setupSystemBars(Activity activity) {
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= 30) {
            WindowInsetsController controller = window.getInsetsController();
            // When no controller is returned, the bars are left as they are.
            if (controller != null) {
                controller.hide(WindowInsets.Type.systemBars());
                controller.setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
            }
        } else {
            // These three flags together hide both bars, and IMMERSIVE_STICKY gives the same
            // swipe-to-peek behavior as the API 30 path.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
    }
    public static void applySystemBars(Activity activity) { setupSystemBars(activity); }
    public static void configureSystemBars(Activity activity) { setupSystemBars(activity); }
    public static void applyScreenSettings(Activity activity) { setupSystemBars(activity); }
    public static void applyDisplaySettings(Activity activity) { setupSystemBars(activity); }
    public static void applyDisplay(Activity activity) { setupSystemBars(activity); }
    public static void prepareScreen(Activity activity) { setupSystemBars(activity); }
    public static void prepareStatusBar(Activity activity) { setupSystemBars(activity); }
    public static void prepareNavigationBar(Activity activity) { setupSystemBars(activity); }
    public static void setupStatusBar(Activity activity) { setupSystemBars(activity); }
    public static void setupNavigationBar(Activity activity) { setupSystemBars(activity); }
}
