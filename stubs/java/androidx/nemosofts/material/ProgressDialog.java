// Stand-in for the UI library's ProgressDialog: a dialog showing a spinner; cancelable on back when asked.
package androidx.nemosofts.material;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.ProgressBar;

public class ProgressDialog extends Dialog {
    public ProgressDialog(Context context) {
        this(context, false);
    }

    public ProgressDialog(Context context, boolean cancelable) {
        super(context);
        setContentView(new ProgressBar(context));
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCancelable(cancelable);
        setCanceledOnTouchOutside(false);
    }
}
