// Stand-in for OneSignal's purchase tracker (no store here: nothing to track).
package com.onesignal.core.internal.purchases.impl;

public class a_2 {
    public static void a(a_2 tracker) {
    }
}
