/*
 * Handles two events for the local storage screen: a granted-or-denied Boolean result passed to b,
 * and a folder picked from the category list.
 */
package app.callbacks;

import android.widget.Toast;

import g.b_2;

import model.Category;

import app.ui2.PositionSelectListener;

import latvtuya.appcom.R;

import lantevik.streambox.activity.LocalStorageActivity;

public final class LocalStorageCallback implements b_2, PositionSelectListener {

    private final LocalStorageActivity activity;

    public LocalStorageCallback(LocalStorageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void b(Object result) {
        // A non-Boolean result makes this cast throw ClassCastException; Boolean.TRUE.equals
        // treats null like false, so only an explicit true starts AsyncLoadTask with action 6, and
        // every other value shows the cannot-use-features message.
        Boolean isGranted = (Boolean) result;
        if (Boolean.TRUE.equals(isGranted)) {
            new AsyncLoadTask(activity, 6).execute();
            Toast.makeText(activity, "Permiso otorgado", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(activity,
                    activity.getResources().getString(R.string.err_cannot_use_features),
                    Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onPositionSelected(int position) {

        // The chosen folder is set before filterByFolder so the list shows that folder's videos.
        activity.selectedFolder = ((Category) activity.categories.get(position)).name;
        // The highlighted position is updated after the list is refreshed; position must be a
        // valid index into activity.categories or get throws.
        activity.setVideos(activity.filterByFolder());
        activity.categoryAdapter.setSelectedPosition(position);
    }
}
