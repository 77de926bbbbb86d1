// Stand-in for OneSignal's application service: b() runs the action it is given.
package com.onesignal.core.internal.application.impl;

import com.onesignal.common.threading.c_2;

public class a_2 {
    public static void a(c_2 waiter) {
    }

    public static void b(a_2 service, Runnable action, a_2 other) {
        action.run();
    }
}
