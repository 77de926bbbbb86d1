// Stand-in for AndroidX ActivityResult: the result code (o) and data (p) of a finished activity.
package androidx.activity.result;

import android.content.Intent;

public class ActivityResult {
    public final int o;
    public final Intent p;

    public ActivityResult(int resultCode, Intent data) {
        o = resultCode;
        p = data;
    }

    public int getResultCode() {
        return o;
    }

    public Intent getData() {
        return p;
    }
}
