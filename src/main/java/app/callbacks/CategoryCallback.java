package app.callbacks;

import androidx.nemosofts.material.ProgressDialog;

import lantevik.streambox.activity.CategoriesActivity;
import zk.ProgressListener;

/**
 * Shows a screen's progress dialog (here the categories screen's) while a reported progress is
 * below 100.
 */
public class CategoryCallback implements ProgressListener {

    public final ProgressDialog dialog;

    public CategoryCallback(CategoriesActivity activity) {
        this(activity.progressDialog);
    }

    /**
     * Package-private so callbacks of other screens can pass their own dialog.
     */
    CategoryCallback(ProgressDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onProgress(int progress) {
        // Anything under 100 shows the dialog. 100 or more dismisses it.
        if (progress < 100) {
            dialog.show();
        } else {
            dialog.dismiss();
        }
    }
}
