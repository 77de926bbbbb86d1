// Stand-in for OneSignal's permission prompt activity: a() takes the answer and closes it.
package com.onesignal.core.activities;

import android.app.Activity;

public class PermissionsActivity extends Activity {
    public static void a(PermissionsActivity activity, String[] permissions, int[] results) {
        activity.finish();
    }
}
