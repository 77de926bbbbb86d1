// Stand-in for OneSignal's notification-open handler: b() closes the activity once the open is handled.
package com.onesignal.notifications.activities;

public class a_2$b {
    public static void b(a_2 activity) {
        activity.finish();
    }
}
