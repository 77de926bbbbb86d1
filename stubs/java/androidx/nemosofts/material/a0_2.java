// Stand-in for the UI library's back-arrow click listener (kind picks the screen): closes the screen.
package androidx.nemosofts.material;

import android.app.Activity;
import android.view.View;

public class a0_2 implements View.OnClickListener {
    final Activity activity;

    public a0_2(Activity activity, int kind) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
