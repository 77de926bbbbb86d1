// Stand-in for Play services' internal precondition helper.
package com.google.android.gms.internal.cast;

public final class b_2 {
    public static void n(String message) {
        throw new IllegalStateException(message);
    }
}
