// Stand-in for AndroidX EdgeToEdge.enable under its renamed form.
package e;

import android.app.Activity;

import androidx.activity.EdgeToEdge;

public final class p_2 {
    public static void a(Activity activity) {
        EdgeToEdge.enable(activity);
    }
}
