// Stand-in for OneSignal's notification-open activity.
package com.onesignal.notifications.activities;

import android.app.Activity;

public class a_2 extends Activity {
}
