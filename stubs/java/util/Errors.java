// Stand-in for an error reporter: logs the caught exception.
package util;

import android.util.Log;

public final class Errors {
    public static void report(Throwable error) {
        Log.e("Errors", String.valueOf(error), error);
    }
}
