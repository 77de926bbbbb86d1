// Stand-in for AndroidX ActivityResultContracts: the start-activity-for-result contract.
package androidx.activity.result.contract;

import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.fragment.app.a1_2;

public final class ActivityResultContracts {
    public static class StartActivityForResult extends a1_2<Intent, ActivityResult> {
        public StartActivityForResult() {
            super(3);
        }
    }
}
