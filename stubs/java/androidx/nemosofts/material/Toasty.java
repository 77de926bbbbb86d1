// Stand-in for the UI library's Toasty: shows the message in a platform toast (type or error flag only style it there).
package androidx.nemosofts.material;

import android.content.Context;
import android.widget.Toast;

public final class Toasty {
    public static void makeText(Context context, String message, int type) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void makeText(Context context, boolean error, String message, int duration) {
        Toast.makeText(context, message, duration == Toast.LENGTH_LONG ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }
}
