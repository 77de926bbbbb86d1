// Stand-in for a bundled helper class: singleton list q, addSuppressed c, and the emoji loader callback t/s.
package com.bumptech.glide;

import java.util.Collections;
import java.util.List;

public abstract class c_2 {
    public static List q(Object element) {
        return Collections.singletonList(element);
    }

    public static void c(Throwable error, Throwable suppressed) {
        if (error != suppressed) {
            error.addSuppressed(suppressed);
        }
    }

    // Loaded emoji metadata.
    public abstract void t(Object metadata);

    public abstract void s(Throwable failure);
}
