package display;

import android.app.Activity;

import androidx.activity.EdgeToEdge;

// Lets a screen draw edge to edge behind transparent system bars (each screen's name for it).
public final class ActivityHelper {
    public static void enableEdgeToEdge(Activity activity) {
        EdgeToEdge.enable(activity);
    }
    /**
     * These aliases all forward to enableEdgeToEdge, so a change there reaches every screen.
     */
    public static void enable(Activity activity) { enableEdgeToEdge(activity); }
    public static void setup(Activity activity) { enableEdgeToEdge(activity); }
    public static void applyTheme(Activity activity) { enableEdgeToEdge(activity); }
}
