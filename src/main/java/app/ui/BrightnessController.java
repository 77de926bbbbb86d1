package app.ui;

import android.app.Activity;

/**
 * The live player view's brightness control; the view only keeps it.
 */
public final class BrightnessController {

    /**
     * Holds no state; the activity is not kept.
     */
    public BrightnessController(Activity activity) {
    }
}
