package latvtuya.appcom;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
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
import org.robolectric.shadows.ShadowDialog;


/**
 * The start command: runs the app in Robolectric with the IPTV server replacement and the back-office
 * stand-in on loopback. It starts the manifest's launcher activity (or, with -Dscreen=Name, that
 * screen of the manifest directly, with the preferences of a signed-in user), idles the main looper,
 * prints the text the screen and its dialog show and the screen it opens next. A screen started
 * directly finds the lists the app's data sync fetched from the IPTV server.
 * Not a test: surefire's default patterns skip it; run it with {@code mvn -q test -Dtest=RunApp}.
 */
@RunWith(RobolectricTestRunner.class)
public class RunApp {

    @Test
    public void run() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Fixtures.backOffice();
        String screen = System.getProperty("screen", "");
        Intent intent;
        if (screen.isEmpty()) {
            intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
        } else {
            // A directly started screen needs the signed-in preferences and the synced lists, so
            // both are set up before it starts.
            Fixtures.signInAndSync();
            // Without the launcher category, this matches every activity of the package that
            // declares ACTION_MAIN.
            intent = new Intent(Intent.ACTION_MAIN).setPackage(context.getPackageName());
        }
        String name = null;
        for (ResolveInfo info : context.getPackageManager().queryIntentActivities(intent, 0)) {
            // The last match wins. The leading dot stops a longer class name, such as XName, from
            // matching Name.
            if (screen.isEmpty() || info.activityInfo.name.endsWith("." + screen)) name = info.activityInfo.name;
        }
        // No ACTION_MAIN activity matched, so search every declared activity. If none matches,
        // name stays null and Class.forName throws.
        if (name == null) {
            for (android.content.pm.ActivityInfo info : context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), android.content.pm.PackageManager.GET_ACTIVITIES).activities) {
                if (info.name.endsWith("." + screen)) name = info.name;
            }
        }
        // setup() runs create, start, resume and visible, so the views exist before they are
        // printed.
        Activity activity = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent).setup().get();
        // Tasks run off the main thread: let their answers come back for a few seconds.
        Fixtures.idle(2000);
        System.out.println("screen: " + name);
        print(activity.getWindow().getDecorView());
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The latest dialog may already be dismissed.
        if (dialog != null && dialog.isShowing()) {
            System.out.println("dialog:");
            print(dialog.getWindow().getDecorView());
        }
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        System.out.println("opens: " + (next == null ? "nothing" : next.getComponent().getClassName()));
    }

    private static void print(View view) {
        // Views that are not visible are skipped together with their whole subtree.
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
