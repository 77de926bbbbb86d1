package listeners;

import android.view.View;

import app.dialogs.DialogHelper;
import app.listeners2.ActionListener;

import lantevik.streambox.activity.ui.VUIActivity;

/**
 * Long press on a VUI home tile: 0 live TV, 1 movies, any other kind series. Once the section was
 * loaded, it offers to load it again; the press is never reported as consumed.
 */
public final class VuiLongClickListener implements View.OnLongClickListener {

    public final VUIActivity activity;
    public final int kind;

    public VuiLongClickListener(VUIActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public boolean onLongClick(View view) {
        // Each section has its own sync date. An empty date means the section has not been loaded,
        // and then the press does nothing.
        String key = kind == 0 ? "date_tv" : kind == 1 ? "date_movies" : "date_series";
        if (!activity.prefs.getDate(key).isEmpty()) {
            DialogHelper.showReloadDialog(activity, key, new ActionListener(activity, kind == 0 ? 6 : kind == 1 ? 5 : 3));
        }
        // Returning false leaves the press unconsumed, so the view's own click handling can still
        // run.
        return false;
    }
}
