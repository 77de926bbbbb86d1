// Stand-in for Play services' internal precondition helper.
package com.google.android.gms.internal.cast;

public final class Preconditions {
    public static void n(String message) {
        throw new IllegalStateException(message);
    }
}
