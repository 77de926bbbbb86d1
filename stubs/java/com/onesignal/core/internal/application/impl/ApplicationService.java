// Stand-in for OneSignal's application service: b() runs the action it is given.
package com.onesignal.core.internal.application.impl;

import com.onesignal.common.threading.Waiter;

public class ApplicationService {
    public static void a(Waiter waiter) {
    }

    public static void b(ApplicationService service, Runnable action, ApplicationService other) {
        action.run();
    }
}
