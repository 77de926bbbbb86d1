// Stand-in for AndroidX SplashScreen: install() and the keep-on-screen condition (nothing is drawn).
package n2;

import android.app.Activity;

public class SplashScreenCompat {
    public final Activity activity;
    public boolean installed;
    public KeepOnScreenCondition condition;

    public SplashScreenCompat(Activity activity) {
        this.activity = activity;
    }

    public void install() {
        installed = true;
    }

    /**
     * Never polled here, unlike AndroidX.
     */
    public void setKeepOnScreenCondition(KeepOnScreenCondition condition) {
        this.condition = condition;
    }

    public interface KeepOnScreenCondition {
        boolean shouldKeepOnScreen();
    }
}
