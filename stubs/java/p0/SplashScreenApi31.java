// Stand-in for AndroidX SplashScreen on API 31+: same behaviour as the compat splash here.
package p0;

import android.app.Activity;

import n2.SplashScreenCompat;

public class SplashScreenApi31 extends SplashScreenCompat {
    public SplashScreenApi31(Activity activity) {
        super(activity);
    }
}
