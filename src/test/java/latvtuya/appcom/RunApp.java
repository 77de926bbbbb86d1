package latvtuya.appcom;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start command: runs the app in Robolectric. It starts the manifest's launcher activity,
 * idles the main looper, prints the text that the screen shows and the screen it opens next.
 * Not a test: surefire's default patterns skip it; run it with {@code mvn -q test -Dtest=RunApp}.
 */
@RunWith(RobolectricTestRunner.class)
public class RunApp {

    @Test
    public void run() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(launch, 0).get(0);
        Class<? extends Activity> screen = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(screen, launch).setup().get();
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        System.out.println("screen: " + screen.getName());
        print(activity.getWindow().getDecorView());
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        System.out.println("opens: " + (next == null ? "nothing" : next.getComponent().getClassName()));
    }

    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i));
        }
    }
}
