package app.callbacks;

import lantevik.streambox.activity.CategoriesActivity;
import zk.ProgressListener;

/**
 * Shows the categories screen's progress dialog while a reported progress is below 100.
 */
public final class CategoryCallback implements ProgressListener {

    public final CategoriesActivity activity;

    public CategoryCallback(CategoriesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgress(int progress) {
        if (progress < 100) {
            activity.progressDialog.show();
        } else {
            activity.progressDialog.dismiss();
        }
    }
}
